/*
 * Bundles a read-only title, an optional summary and a NotificationTopic.
 */
package kr.pelnolia.playkeyboard.noticenter.main.viewmodel

import kr.pelnolia.playkeyboard.common.func.notification.topic.NotificationTopic

class NotificationSettingCheck(val title: String, val summary: String?, val topic: NotificationTopic) {
}
