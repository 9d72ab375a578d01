/*
 * Receives push messages and turns them into keyboard toolbar notices, keyboard banners or system
 * notifications. handleIntent first clears this app's shown notifications, keeping only tagged
 * ones that contain play_noti. It then reads the payload extras and dispatches on the topic value.
 * Most branches check the matching topic subscription in notificationService, store the message in
 * notificationRepository under a millisecond-timestamp id, and post a notification that opens
 * NotificationActionActivity with that same id. Channel.io pushes are left to onMessageReceived
 * and ChannelIO, and new tokens go to the server for logged-in users and always to ChannelIO.
 */
package kr.pelnolia.playkeyboard.common.func.notification.service

import app.fcm.theme.FcmSendFailureConsumer
import app.fcm.theme.FcmSendSuccessConsumer
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dordavel.channel.plugin.android.ChannelIO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.model.BannerNotification
import kr.pelnolia.keyboardsdk.data.model.ToolbarNotification
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.debug.log
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.func.notification.repo.NotificationRepository
import kr.pelnolia.playkeyboard.common.func.notification.repo.RealmNotificationRepository
import kr.pelnolia.playkeyboard.common.ui.activity.NotificationActionActivity
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import app.fcm.theme.FcmEventRunnable
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Implements MyThemeDelegate by forwarding to a MyThemeDelegateImpl created with each service
 * instance; the service itself is also handed to FcmEventRunnable in the branded_theme_done
 * branch.
 */
class PlayFCMService : FirebaseMessagingService(), MyThemeDelegate by MyThemeDelegateImpl() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Runs the base class's message handling first, then its own processing of the same intent's
     * extras; every incoming intent, including Channel.io ones, goes through the notification
     * cleanup below before the provider check.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        val extras = intent?.extras

        val notiManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Before Android M, NotificationManager cannot list active notifications, so every
        // notification of this app is cancelled. From M on, only notifications whose tag does not
        // contain play_noti are cancelled; untagged ones and tags such as play_noti_x stay.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notiManager.cancelAll()
        } else {
            notiManager.activeNotifications?.forEach {
                val tag = it.tag
                val id = it.id
                if(tag != null){
                    if(!tag.contains("play_noti")){
                        notiManager.cancel(tag, id)
                    }
                }
            }
        }

        // extras is null when the intent carries none, and then nothing below runs except the
        // final log. Inside run, return@run ends processing early and also skips the
        // notification-center refresh at the end.
        extras?.run {
            // Messages marked with provider Channel.io stop here; onMessageReceived hands
            // Channel.io data to ChannelIO instead.
            if (getString("provider") == "Channel.io") {
                return@run
            }

            // Missing title, body and image become empty strings, so the isNotEmpty checks below
            // are what reject payloads without text.
            val title = getString("gcm.notification.title") ?: ""
            val body = getString("gcm.notification.body") ?: ""
            var image = getString("gcm.notification.image") ?: ""

            // event defaults to main when absent; it is stored, put into the tap intent and, for
            // theme paths, parsed below. topic and key may stay null, and a null topic falls to
            // the else branch.
            val event = getString("event") ?: "main"
            val topic = getString("topic")
            val buttonText = getString("button") ?: ""
            val key = getString("key")

            when (topic) {
                "v3_keyboard_version" -> {
                    // Version and toolbar topics only show a notice in the keyboard toolbar, with
                    // no subscription check, no stored record and no system notification; they
                    // differ in the action name and in whether event is passed.
                    PlayKeyboardService.showToolbarNotification(
                        applicationContext,
                        ToolbarNotification.create(
                            title,
                            "toolbar_notification_update",
                            key
                        )
                    )
                }
                "v3_toolbar" -> {
                    PlayKeyboardService.showToolbarNotification(
                        applicationContext,
                        ToolbarNotification.create(title, "toolbar_in_app_action", key, event)
                    )
                }
                "v3_user" -> {
                    // Unsubscribed users get nothing, not even the notification-center refresh.
                    // The record is stored with insertNotificationDefault, which takes no image,
                    // though image is still passed to the posted notification.
                    if (!notificationService.getUserTopic().isSubscribed) return@run
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        // The current time in milliseconds, as a string, becomes both the stored
                        // record id and the notification_id extra, so the record and the tap
                        // intent carry the same value.
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationDefault(notiId, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getUserTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", topic),
                            topic,
                            title,
                            body,
                            image = image
                        )
                    }
                }
                "v3_guest" -> {
                    // Guest messages require the guest subscription; the owned-theme filter below
                    // applies to them as it does to marketing messages.
                    if (!notificationService.getGuestTopic().isSubscribed) return@run
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        // Splits event at the first slash only and drops a trailing empty part:
                        // theme/abc gives [theme, abc], theme/a/b gives [theme, a/b], theme/ gives
                        // [theme] and main gives [main]. Only a theme event with a non-empty
                        // remainder reaches the purchase check.
                        val path = event.split(Regex("/"), 2).dropLastWhile { it.isEmpty() }
                        if (path.size > 1 && path[0] == "theme") {
                            // If the purchase list already has a product whose name equals the
                            // part after theme/, the message is dropped without storing, notifying
                            // or refreshing the notification center.
                            val tempRealm = UserUtil.userProfile.buyList
                            val isContaining = tempRealm.any { it.productName == path[1] }
                            if (isContaining) return@run
                        }
                        val notiId = System.currentTimeMillis().toString()
                        // Guest and marketing messages are stored with
                        // insertNotificationMarketing, which takes the image, unlike the v3_user
                        // branch.
                        notificationRepository.insertNotificationMarketing(notiId, image, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getGuestTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", topic),
                            topic,
                            title,
                            body,
                            image = image
                        )
                    }
                }
                "v3_marketing" -> {
                    // Same flow as v3_guest, but gated on the marketing topic subscription and
                    // posted with the marketing topic's notification settings.
                    if (!notificationService.getMarketingTopic().isSubscribed) return@run
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        val path = event.split(Regex("/"), 2).dropLastWhile { it.isEmpty() }
                        if (path.size > 1 && path[0] == "theme") {
                            val tempRealm = UserUtil.userProfile.buyList
                            val isContaining = tempRealm.any { it.productName == path[1] }
                            if (isContaining) return@run
                        }
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationMarketing(notiId, image, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getMarketingTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", topic),
                            topic,
                            title,
                            body,
                            image = image
                        )
                    }
                }
                "gift_request_success_gem" -> {
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        val path = event.split(Regex("/"), 2).dropLastWhile { it.isEmpty() }
                        // themeId is the text after the first slash of event, or empty when there
                        // is none; for gift/123 it is 123, for main it is empty. It is used only
                        // as the analytics parameter.
                        val themeId = path.getOrNull(1) ?: ""

                        analyst.logEvent(
                            "user_theme_receive_req_prst_gem", mapOf("theme_id" to themeId)
                        )
                        // Gift branches skip the subscription check and publish an app-wide
                        // refresh event before storing and posting under the notice topic, with
                        // the fixed topic name in the extra and the notify call.
                        RxBus.publish(RxEvents.EventRefreshCash())
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationDefault(notiId, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getNoticeTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", "gift_request_success_gem"),
                            "gift_request_success_gem",
                            title,
                            body,
                            key
                        )
                    }
                }
                "gift_request_success_theme" -> {
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        val path = event.split(Regex("/"), 2).dropLastWhile { it.isEmpty() }
                        val themeId = path.getOrNull(1) ?: ""
                        analyst.logEvent(
                            "user_theme_receive_req_prst_theme", mapOf("theme_id" to themeId)
                        )

                        RxBus.publish(RxEvents.EventRefreshMyTheme())
                        // Both the My Theme list and the SDK's recommendations refresh.
                        kr.pelnolia.keyboardsdk.rx.RxBus.publish(kr.pelnolia.keyboardsdk.rx.RxEvents.EventThemeRecommendRefresh())

                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationDefault(notiId, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getNoticeTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", "gift_request_success_theme"),
                            "gift_request_success_theme",
                            title,
                            body,
                            key
                        )
                    }
                }
                "branded_theme_done" -> {
                    // No subscription check here, yet the notification is posted with the
                    // marketing topic's settings and the record is stored with the image.
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationMarketing(notiId, image, title, body, event, key)
                        // FcmEventRunnable receives the event and this service and is posted to
                        // the main looper, so it runs on the main thread rather than inline in
                        // this method.
                        Handler(Looper.getMainLooper()).post(FcmEventRunnable(event, this@PlayFCMService))
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getMarketingTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", topic),
                            topic,
                            title,
                            body,
                            image = image
                        )
                    }
                }

                "keyboard_banner_notice" -> {
                    // Notice banners need only a title; body is trimmed and may be empty. They are
                    // handed to the keyboard service with image, button text, event and key, and
                    // nothing is stored in the repository.
                    if (title.isNotEmpty()) {
                        PlayKeyboardService.requestShowBannerNotification(
                            applicationContext,
                            BannerNotification.create(
                                title,
                                body.trim(),
                                image,
                                buttonText,
                                event,
                                key
                            )
                        )
                    }
                }
                "keyboard_banner_marketing" -> {
                    // Marketing banners require the marketing subscription, reuse the owned-theme
                    // filter from the guest branch and, unlike notice banners, pass the body
                    // untrimmed.
                    if (!notificationService.getMarketingTopic().isSubscribed) return@run
                    if (title.isNotEmpty()) {
                        val path = event.split(Regex("/"), 2).dropLastWhile { it.isEmpty() }
                        if (path.size > 1 && path[0] == "theme") {
                            val tempRealm = UserUtil.userProfile.buyList
                            val isContaining = tempRealm.any { it.productName == path[1] }
                            if (isContaining) return@run
                        }

                        PlayKeyboardService.requestShowBannerNotification(
                            applicationContext,
                            BannerNotification.create(
                                title,
                                body,
                                image,
                                buttonText,
                                event,
                                key
                            )
                        )
                    }
                }
                "comments_like" -> {
                    // Comment-like, comment-reply and ranking messages each gate on their own
                    // topic subscription, then follow the stored marketing-record flow with image,
                    // posted under that same topic's settings.
                    if (!notificationService.getCommentsLikeTopic().isSubscribed) return@run
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationMarketing(notiId, image, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getCommentsLikeTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", topic),
                            topic,
                            title,
                            body,
                            image = image
                        )
                    }
                }
                "comments_reply" -> {
                    if (!notificationService.getCommentsReplyTopic().isSubscribed) return@run
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationMarketing(notiId, image, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getCommentsReplyTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", topic),
                            topic,
                            title,
                            body,
                            image = image
                        )
                    }
                }
                "rankings" -> {
                    if (!notificationService.getRankingsTopic().isSubscribed) return@run
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationMarketing(notiId, image, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getRankingsTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", topic),
                            topic,
                            title,
                            body,
                            image = image
                        )
                    }
                }
                // 토픽이 없거나 모르는 토픽이면 개인 알림으로 처리
                else -> {
                    // Fallback for a null or unmatched topic: there is no subscription check, the
                    // message is stored as a default record, and it is posted with the user
                    // topic's settings but tagged with the topic name private in both the extra
                    // and the notify call.
                    if (title.isNotEmpty() && body.isNotEmpty()) {
                        logger.log("TEST", "푸시")
                        val notiId = System.currentTimeMillis().toString()
                        notificationRepository.insertNotificationDefault(notiId, title, body, event, key)
                        NotificationHelper.notify(
                            applicationContext,
                            notificationService.getUserTopic(),
                            Intent(applicationContext, NotificationActionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("title", title)
                                .putExtra("notification_id", notiId)
                                .putExtra("event", event)
                                .putExtra("key", key)
                                .putExtra("topic", "private"),
                            "private",
                            title,
                            body,
                            key
                        )
                    }
                }
            }
            //받으면 알림센터 바로 업데이트
            if(MainActivity.isActivityAlive){
                // activityRef can yield null, and in that case the refresh is skipped even when
                // isActivityAlive is set.
                MainActivity.activityRef.get()?.run {
                    notificationCenterFragment.fragment.refreshNotifications()
                }
            }
        }

        "메시지 받음! $extras".log()
    }

    /**
     * Clearing disposables disposes a pending token upload and anything the repository added to
     * the shared container.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Only Channel.io pushes are acted on here, by handing the data map to ChannelIO; other
     * payloads are processed from the intent extras in handleIntent.
     */
    override fun onMessageReceived(msg: RemoteMessage) {
        if (ChannelIO.isChannelPushNotification(msg.data)) {
            ChannelIO.receivePushNotification(application, msg.data)
        }
    }

    override fun onNewToken(token: String) {
        "Refreshed token $token".log()
        // The server token is updated only for logged-in users, and success and error are only
        // logged. ChannelIO gets the token in every case.
        if (UserUtil.isLoggedIn()) {
            // The upload runs on the io scheduler, its result is delivered on the main thread, and
            // the subscription is kept in disposables so onDestroy can cancel it.
            disposables.add(
                RxNetworkHelper.getClient().setFcmToken(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FcmSendSuccessConsumer.INSTANCE, FcmSendFailureConsumer.INSTANCE)
            )
        }
        ChannelIO.initPushToken(token)
    }

    /**
     * Shared by the token upload and RealmNotificationRepository; it is created when the service
     * object is constructed, before either lazy value below is first read.
     */
    val disposables = CompositeDisposable()
    /**
     * Created on first access because applicationContext is only usable after the service is
     * attached, not while the object is being constructed.
     */
    val notificationService: NotificationService by lazy { NotificationServiceImpl(applicationContext) }

    /**
     * Also lazy; the repository receives the service's disposables, so whatever it adds there is
     * disposed when onDestroy clears the container.
     */
    val notificationRepository: NotificationRepository by lazy { RealmNotificationRepository(disposables) }
}
