/*
 * Declares one accessor per push-notification category, each returning a NotificationTopic whose
 * subscribe, unsubscribe and isSubscribed calls manage that category's stored flag.
 */
package kr.pelnolia.playkeyboard.common.func.notification.service

import kr.pelnolia.playkeyboard.common.func.notification.topic.NotificationTopic

interface NotificationService {
    fun getCommentsReplyTopic(): NotificationTopic
    fun getUserTopic(): NotificationTopic
    fun getGuestTopic(): NotificationTopic
    fun getKeyboardVersionTopic(): NotificationTopic
    fun getRankingsTopic(): NotificationTopic
    fun getCommentsLikeTopic(): NotificationTopic
    fun getNoticeTopic(): NotificationTopic
    fun getMarketingTopic(): NotificationTopic
}
