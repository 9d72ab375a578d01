/*
 * Builds and posts app notifications, and decides whether a charge-station cooldown notification
 * is shown at all. notify turns the caller's intent into a pending intent and logs an analytics
 * event. It then either posts a text-only notification at once or, when an image URL is given,
 * posts a picture notification after Glide loads the bitmap. notifyCooltime runs a chain of early
 * returns (unsubscribed topic, ad on top, charge dialog open, unknown item id), maps the item id
 * to strings and then calls notify.
 */
package kr.pelnolia.playkeyboard.common.func.notification

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.util.Date

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.DesertIslandDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.FreeChargeRewardDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemstoneBoxDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ParrotDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.func.notification.topic.ClientNotificationTopic
import kr.pelnolia.playkeyboard.common.func.notification.topic.NotificationTopic
import kr.pelnolia.playkeyboard.common.ui.activity.NotificationActionActivity

object NotificationHelper {
    fun notify(
        context: Context,
        notificationTopic: NotificationTopic,
        intent: Intent,
        topic: String,
        title: String,
        content: String,
        value: String? = null,
        image: String = ""
    ) {
        // Derives the id from the current time in whole seconds, wrapped into the positive Int
        // range; e.g. 3_000_000_000_000 ms gives 3_000_000_000 s, and 3_000_000_000 %
        // 2_147_483_647 = 852_516_353.
        val notificationId = ((Date().time / 1000L) % Int.MAX_VALUE).toInt()

        // The same id serves as the request code; Android 12 (S) and above require an explicit
        // mutability flag, and FLAG_UPDATE_CURRENT refreshes the extras of a matching pending
        // intent.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The event is recorded before anything is posted, so it is logged even if the image load
        // later fails; value falls back to title when null.
        analyst.logEvent(
            "play_noti_notify",
            mapOf("value" to (value ?: title), "topic" to topic)
        )

        // The channel id comes from the topic; the style is set later by whichever branch posts,
        // so this one builder is shared by both branches and the Glide callbacks.
        val notificationBuilder = NotificationCompat.Builder(context, notificationTopic.topic)
            .setSmallIcon(R.drawable.ic_noti)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.play_primary))

        // With an image, nothing is posted until Glide delivers the bitmap or the load ends
        // without one.
        if (image.isNotEmpty()) {
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The bitmap becomes the collapsed large icon; bigLargeIcon(null) hides it in
                    // the expanded view, where the same bitmap appears as the big picture.
                    notificationBuilder
                        .setLargeIcon(resource)
                        .setStyle(
                            NotificationCompat.BigPictureStyle().bigPicture(resource)
                                .bigLargeIcon(null)
                        )
                    val notification = notificationBuilder.build()

                    // Tag and id together identify the posted notification, and both come from the
                    // id computed above.
                    NotificationManagerCompat
                        .from(context)
                        .notify("play_noti-$notificationId", notificationId, notification)
                }

                // Posts the text-only style when the load fails.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadCleared(errorDrawable)
                }

                // Uses BigTextStyle so long content can be expanded, matching what the no-image
                // branch posts.
                override fun onLoadCleared(placeholder: Drawable?) {
                    notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
                    val notification = notificationBuilder.build()

                    NotificationManagerCompat
                        .from(context)
                        .notify("play_noti-$notificationId", notificationId, notification)
                }
            }

            // Glide loads asynchronously and calls back on the target, so notify returns before
            // this notification is posted.
            Glide.with(context)
                .asBitmap()
                .load(image)
                .into(target)
        } else {
            // Without an image the notification is built and posted synchronously.
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
            val notification = notificationBuilder.build()

            NotificationManagerCompat
                .from(context)
                .notify("play_noti-$notificationId", notificationId, notification)
        }
    }

    /**
     * Posts a reminder that a free charge item is available again, unless one of the checks below
     * returns first.
     */
    fun notifyCooltime(
        context: Context,
        notificationTopic: NotificationTopic,
        itemId: String
    ) {
        // The cast throws for any topic that is not a ClientNotificationTopic; an unsubscribed
        // topic ends here without posting.
        if (!(notificationTopic as ClientNotificationTopic).isSubscribed) return

        // Reads the top activity of the app's first task; appTasks is used only from API 23 (M),
        // so older devices get null and skip the ad check.
        val currentTaskActivity = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // first() throws on an empty task list; the exception is logged and treated as no
                // known top activity.
                try {
                    it.appTasks.first().taskInfo.topActivity
                } catch (e: Exception) {
                    logger.log(e)
                    null
                }
            } else null
        }

        // Skips the notification while the ads SDK's activity, matched by its class name, is on
        // top.
        if (currentTaskActivity != null && currentTaskActivity.className == "com.google.android.gms.ads.AdActivity") {
            return
        }


        // Dialogs are checked only when MainActivity is alive, its weak reference still resolves
        // and the charge tab is selected; a null activity makes the comparison false.
        if (MainActivity.isActivityAlive) {
            val mainActivity = MainActivity.activityRef.get()
            if (mainActivity?.bottomNavigationView?.selectedItemId == R.id.navigation_charge) {
                val dialog =
                    mainActivity.chargeFragment.fragment.let {
                        it.findDialogFragment(it.parentFragmentManager)
                    }

                // If any of these seven charge dialogs is open, no notification is posted; any
                // other dialog, or none, lets it through.
                if (dialog != null && (dialog is RouletteDialog
                            || dialog is DesertIslandDialog
                            || dialog is PirateDialog
                            || dialog is GemstoneBoxDialog
                            || dialog is ParrotDialog
                            || dialog is FreeChargeRewardDialog
                            || dialog is PirateCompleteDialog)
                ) {
                    return
                }
            }
        }

        val title: String
        val description: String
        // Maps each of the five free item ids to its title and description; any other id returns
        // without notifying, which also keeps both vals definitely assigned.
        when (itemId) {
            ChargeItem.FreeItemAttribute.ROULETTE.id -> {
                title = context.getString(R.string.charging_roulette_title)
                description = context.getString(R.string.notification_cooltime_roulette_description)
            }
            ChargeItem.FreeItemAttribute.DESERT_ISLAND.id -> {
                title = context.getString(R.string.charging_desert_island_title)
                description = context.getString(R.string.notification_cooltime_desert_island_description)
            }
            ChargeItem.FreeItemAttribute.PIRATE.id -> {
                title = context.getString(R.string.charging_pirate_title)
                description = context.getString(R.string.notification_cooltime_pirate_description)
            }
            ChargeItem.FreeItemAttribute.GEMSTONE_BOX.id -> {
                title = context.getString(R.string.charging_gemstone_box_title)
                description = context.getString(R.string.notification_cooltime_gemstone_box_description)
            }
            ChargeItem.FreeItemAttribute.PARROT.id -> {
                title = context.getString(R.string.charging_parrot_title)
                description = context.getString(R.string.notification_cooltime_parrot_description)
            }
            else -> {
                return
            }
        }

        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; the event extra
        // carries the item id after a "cooltime_v2/" prefix.
        val intent = Intent(context, NotificationActionActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("title", title)
            .putExtra("event", "cooltime_v2/$itemId")
            .putExtra("topic", "charge_station_cooltime")

        // Passing null for value makes the analytics event use the title; no image is passed, so
        // the text-only branch posts immediately.
        notify(
            context, notificationTopic, intent,
            "charge_station_cooltime", title, description, null
        )
    }
}
