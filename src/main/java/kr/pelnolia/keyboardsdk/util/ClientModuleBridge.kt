/*
 * Opens screens of the host app by explicit class name from any context, including the keyboard
 * service. Each opener builds an Intent for the class inside the context's package and adds
 * NEW_TASK so it can start from outside an activity. It also adds CLEAR_TOP so that activities
 * above an existing instance of the target are closed instead of stacking a new one. MainActivity
 * gets its target screen in the "mode_keyboard" extra or an event string in "fcm_event".
 * openClientSettingInquiry instead delegates to appInterface.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import kr.pelnolia.keyboardsdk.PlayKeyboardService

object ClientModuleBridge {
    /**
     * Asks MainActivity for its charge screen with "mode_keyboard" set to "ChargeFragment". The
     * other MainActivity openers differ only in this value, and startActivity throws if the class
     * cannot be resolved.
     */
    fun openClientCharge(context: Context) {
        val intent =
            Intent().setClassName(context, "kr.pelnolia.playkeyboard.MainActivity")
        intent.putExtra("mode_keyboard", "ChargeFragment")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun openClientMyTheme(context: Context) {
        val intent =
            Intent().setClassName(context, "kr.pelnolia.playkeyboard.MainActivity")
        intent.putExtra("mode_keyboard", "MyThemeFragment")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun openClientNotificationCenter(context: Context) {
        val intent =
            Intent().setClassName(context, "kr.pelnolia.playkeyboard.MainActivity")
        intent.putExtra("mode_keyboard", "NotiCenterFragment")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun openClientSetting(context: Context) {
        val intent =
            Intent().setClassName(context, "kr.pelnolia.playkeyboard.MainActivity")
        intent.putExtra("mode_keyboard", "SettingFragment")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * Does nothing while appInterface is null; unlike the other openers it starts no activity
     * itself.
     */
    fun openClientSettingInquiry() {
        PlayKeyboardService.appInterface?.openInquiry()
    }

    /**
     * Passes "shortcut" under the key "keyboard_mode", a different key from the "mode_keyboard"
     * used for MainActivity.
     */
    fun openClientSettingShortcut(context: Context) {
        val intent =
            Intent().setClassName(
                context,
                "kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity"
            )
        intent.putExtra("keyboard_mode", "shortcut")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * Starts the toolbar preference activity with no extras.
     */
    fun openClientSettingToolbar(context: Context) {
        val intent =
            Intent().setClassName(
                context,
                "kr.pelnolia.playkeyboard.setting.detail.activity.SettingToolbarPreferenceActivity"
            )
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun openClientStickerStore(context: Context) {
        val intent =
            Intent().setClassName(
                context,
                "kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerStoreActivity"
            )
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun openClientStore(context: Context) {
        val intent =
            Intent().setClassName(context, "kr.pelnolia.playkeyboard.MainActivity")
        intent.putExtra("mode_keyboard", "StoreFragment")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * Sends a free-form action string under "fcm_event" instead of a screen name.
     */
    fun openClientWithAction(context: Context, action: String) {
        val intent =
            Intent().setClassName(context, "kr.pelnolia.playkeyboard.MainActivity")
        intent.putExtra("fcm_event", action)
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
}
