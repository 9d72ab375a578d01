/*
 * Builds the app's notification topics and registers Android notification channels for some of
 * them. Each getter makes a fresh topic object around the shared preference instance, so
 * subscription state lives in preferences keyed by preferenceKey, not in the objects, and repeated
 * getter calls act on the same stored flag. Firebase topics also subscribe or unsubscribe with
 * Firebase Messaging, while the cooltime topic only stores a flag. createNotificationChannels
 * reads each topic's Firebase name through a cast to FirebaseNotificationTopic and uses it as the
 * channel id.
 */
package kr.pelnolia.playkeyboard.common.func.notification.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.NotificationPreference
import kr.pelnolia.playkeyboard.common.func.notification.topic.ClientNotificationTopic
import kr.pelnolia.playkeyboard.common.func.notification.topic.FirebaseMarketingNotificationTopic
import kr.pelnolia.playkeyboard.common.func.notification.topic.FirebaseNotificationTopic
import kr.pelnolia.playkeyboard.common.func.notification.topic.NotificationTopic

/**
 * The context is used by createNotificationChannels for the system service lookup.
 */
class NotificationServiceImpl(private val context: Context) : NotificationService {
    private val preference = NotificationPreference.getInstance()

    /**
     * Topic name and preference key match here; for user, guest, update and notice they differ,
     * e.g. getUserTopic subscribes to "v3_user" but stores its flag under "user".
     */
    override fun getCommentsReplyTopic(): NotificationTopic {
        return FirebaseNotificationTopic(
            topic = "comments_reply",
            preferenceKey = "comments_reply",
            defaultSubscribed = true,
            pref = preference
        )
    }

    override fun getUserTopic(): NotificationTopic {
        return FirebaseNotificationTopic(
            topic = "v3_user",
            preferenceKey = "user",
            defaultSubscribed = true,
            pref = preference
        )
    }

    override fun getGuestTopic(): NotificationTopic {
        return FirebaseNotificationTopic(
            topic = "v3_guest",
            preferenceKey = "guest",
            defaultSubscribed = true,
            pref = preference
        )
    }

    override fun getKeyboardVersionTopic(): NotificationTopic {
        return FirebaseNotificationTopic(
            topic = "v3_keyboard_version",
            preferenceKey = "update",
            defaultSubscribed = true,
            pref = preference
        )
    }

    override fun getRankingsTopic(): NotificationTopic {
        return FirebaseNotificationTopic(
            topic = "rankings",
            preferenceKey = "rankings",
            defaultSubscribed = true,
            pref = preference
        )
    }

    override fun getCommentsLikeTopic(): NotificationTopic {
        return FirebaseNotificationTopic(
            topic = "comments_like",
            preferenceKey = "comments_like",
            defaultSubscribed = true,
            pref = preference
        )
    }

    override fun getNoticeTopic(): NotificationTopic {
        return FirebaseNotificationTopic(
            topic = "v3_notice",
            preferenceKey = "notice",
            defaultSubscribed = true,
            pref = preference
        )
    }

    /**
     * In this class, marketing is the only Firebase topic that starts unsubscribed; its settings
     * live in FirebaseMarketingNotificationTopic.
     */
    override fun getMarketingTopic(): NotificationTopic {
        return FirebaseMarketingNotificationTopic(preference)
    }

    /**
     * Not part of NotificationService, so callers need the concrete class; the returned topic only
     * toggles the "cooltime" flag and sends nothing to Firebase.
     */
    fun getChargeCooltimeTopic(): NotificationTopic {
        return ClientNotificationTopic(
            topic = "charge_cooltime",
            preferenceKey = "cooltime",
            defaultSubscribed = true,
            pref = preference
        )
    }

    /**
     * Callable only on API 26+, which createNotificationChannels checks; the context parameter
     * shadows the class property and supplies the strings and color.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(
        manager: NotificationManager,
        context: Context,
        channelId: String,
        nameResId: Int,
        descriptionResId: Int,
        groupId: String,
        groupNameResId: Int
    ) {
        val name = context.getString(nameResId)
        val description = context.getString(descriptionResId)
        // manager.importance seeds the constructor, but the apply block then sets IMPORTANCE_HIGH,
        // so each channel made here is submitted as high importance.
        val importance = manager.importance
        val channel = NotificationChannel(channelId, name, importance).apply {
            this.description = description
            this.importance = NotificationManager.IMPORTANCE_HIGH
            enableLights(true)
            lightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            enableVibration(false)
            // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its contents
            // hidden.
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            group = groupId
        }

        // Every call passes "group_app", so the group is re-created each time and takes the name
        // from the last call, channel_ranking_title.
        val channelGroup = NotificationChannelGroup(groupId, context.getString(groupNameResId))
        manager.createNotificationChannelGroup(channelGroup)

        // The group is registered before the channel that names it; for an existing channel id
        // Android keeps most earlier settings, so these values take effect at first creation.
        manager.createNotificationChannel(channel)
    }

    fun createNotificationChannels() {
        // Channels exist only from API 26, so older devices skip all registration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channel ids equal Firebase topic names, here "v3_user"; the notice, keyboard-version and
        // cooltime topics get no channel.
        createNotificationChannel(
            manager,
            context,
            (getUserTopic() as FirebaseNotificationTopic).topic,
            R.string.channel_guide_title,
            R.string.channel_guide_description,
            "group_app",
            R.string.channel_group_guide
        )
        // The cast holds because FirebaseMarketingNotificationTopic extends
        // FirebaseNotificationTopic; the channel id is "v3_marketing".
        createNotificationChannel(
            manager,
            context,
            (getMarketingTopic() as FirebaseNotificationTopic).topic,
            R.string.channel_ads_title,
            R.string.channel_ads_description,
            "group_app",
            R.string.channel_group_guide
        )
        // The guest channel reuses the ads title and description strings.
        createNotificationChannel(
            manager,
            context,
            (getGuestTopic() as FirebaseNotificationTopic).topic,
            R.string.channel_ads_title,
            R.string.channel_ads_description,
            "group_app",
            R.string.channel_group_guide
        )
        // From here on the group-name argument is the channel's own title rather than
        // channel_group_guide.
        createNotificationChannel(
            manager,
            context,
            (getCommentsLikeTopic() as FirebaseNotificationTopic).topic,
            R.string.channel_community_title,
            R.string.channel_community_description,
            "group_app",
            R.string.channel_community_title
        )
        createNotificationChannel(
            manager,
            context,
            (getCommentsReplyTopic() as FirebaseNotificationTopic).topic,
            R.string.channel_comments_reply_title,
            R.string.channel_comments_reply_description,
            "group_app",
            R.string.channel_comments_reply_title
        )
        createNotificationChannel(
            manager,
            context,
            (getRankingsTopic() as FirebaseNotificationTopic).topic,
            R.string.channel_ranking_title,
            R.string.channel_ranking_description,
            "group_app",
            R.string.channel_ranking_title
        )
    }
}
