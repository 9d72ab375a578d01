/*
 * Builds a Runnable that shows a share prompt in the keyboard toolbar after a theme purchase. It
 * does nothing unless the caller passed notify as true and the remote config flag
 * AFTER_THEME_BUY_TOOLBAR_NOTIFY reads true. The flag is read when run executes, not when the task
 * is built.
 */
package app.store.themeinfo.callback

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.model.ToolbarNotification
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ShareThemeAction
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils

class AfterBuyToastTask(
    private val notify: Boolean,
    private val activity: ThemeInfoActivity
) : Runnable {
    override fun run() {
        if (notify && FirebaseRCUtils.getBoolean(FirebaseRCUtils.Parameters.AFTER_THEME_BUY_TOOLBAR_NOTIFY)) {
            // The third argument evaluates to 15000 as a Long. A tap on the notification runs
            // ShareThemeAction with the same activity.
            PlayKeyboardService.showToolbarNotification(
                activity,
                ToolbarNotification(
                    activity.getString(R.string.toolbar_notification_message_share_after_buy),
                    "toolbar_notification_share_after_buy",
                    15 * 1000.toLong(),
                    onNotiClick = ShareThemeAction(activity)
                )
            )
        }
    }
}
