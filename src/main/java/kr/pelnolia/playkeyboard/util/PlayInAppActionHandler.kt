/*
 * Routes an "action/param" event string to a screen in the app. Some actions switch the bottom tab
 * of the running MainActivity and call into that tab's fragment. Others start an activity or open
 * a web view, with extras taken from the parameter. The tab-switching actions need
 * MainActivity.isActivityAlive and a non-null activityRef, and most do nothing without them;
 * notice and setting still start SettingActivity. Exceptions from a malformed event are caught and
 * logged rather than thrown, and an unknown action has no effect.
 */
package kr.pelnolia.playkeyboard.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf


import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.gift.activity.GiftActivity
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

object PlayInAppActionHandler {
    /**
     * The context both builds and starts every intent. The event is parsed once, and each branch
     * reads its own parameter from action[1].
     */
    fun handleAction(context: Context, event: String) {
        // This one try covers every branch, so a missing action[1]
        // (ArrayIndexOutOfBoundsException) or a bad toInt (NumberFormatException) ends in the
        // catch at the bottom.
        try {
            // Events look like "action/param"; trailing empty parts are dropped.
            val action = event.split(Regex("/"), limit = 2).dropLastWhile { it.isEmpty() }.toTypedArray()

            // With limit 2 the parameter keeps any further slashes: "theme/abc/from_p_menu" gives
            // ["theme", "abc/from_p_menu"], which the theme and review branches split again. An
            // empty event becomes an empty array after dropLastWhile, so action[0] throws and is
            // only logged.
            when (action[0]) {
                "store" -> {
                    if (MainActivity.isActivityAlive) {
                        // If activityRef.get() returns null, handleAction ends here without
                        // switching anything.
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        // Setting selectedItemId switches the bottom navigation to the store tab,
                        // as a tap on it would.
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_store
                    }
                }
                "category" -> {
                    // The tag is read before the alive check, so "category" with no parameter
                    // throws and is logged even when MainActivity is gone.
                    val tag = action[1]

                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_store
                        // If the store tab's fragment is absent or of another type, the cast
                        // returns early; the tab is switched but no category is loaded.
                        val storeFragment = mainActivity.storeFragment.fragment as? StoreFragment ?: return
                        storeFragment.loadCategory(tag)
                    }
                }
                "mygift" -> {
                    val intent = Intent(context, GiftActivity::class.java)
                    // The gift id is optional, so without it GiftActivity starts with no "gift_id"
                    // extra.
                    if (action.size > 1) {
                        intent.putExtra("gift_id", action[1])
                    }
                    context.startActivity(intent)
                }
                "request" -> {
                    val itemId = action[1]
                    val intent = Intent(context, ThemeInfoActivity::class.java)
                    // The request, gift and buy_theme branches all open ThemeInfoActivity with the
                    // id under "_id" and differ only in the boolean flag they set.
                    intent.putExtra("_id", itemId)
                    intent.putExtra("request_gift", true)
                    context.startActivity(intent)
                }
                "attendance" -> {
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_charge
                        val chargeFragment = mainActivity.chargeFragment.fragment as? ChargeFragment ?: return
                        // Passes a fixed tab value to selectTab, whereas "charge" takes the tab
                        // from the event.
                        chargeFragment.selectTab(999)
                    }
                }
                "charge" -> {
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_charge
                        // With no parameter the charge tab is only shown. A parameter must parse
                        // as an Int, so "charge/x" switches the tab, then throws in toInt, and the
                        // exception is logged.
                        if (action.size > 1) {
                            val chargeFragment = mainActivity.chargeFragment.fragment as? ChargeFragment ?: return
                            chargeFragment.selectTab(action[1].toInt())
                        }
                    }
                }
                "invite" -> {
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_setting
                        val settingFragment = mainActivity.settingFragment.fragment as? SettingFragment ?: return
                        settingFragment.fetchInvitationCode()
                    }
                }
                "gift" -> {
                    val itemId = action[1]
                    val intent = Intent(context, ThemeInfoActivity::class.java)
                    intent.putExtra("_id", itemId)
                    intent.putExtra("send_gift", true)
                    context.startActivity(intent)
                }
                "event" -> {
                    // The flag is read twice, once for this log and once for the branch below.
                    logger.log("eventPageWebViewEnabled: ${FirebaseRCUtils.eventPageWebViewEnabled()}")
                    val eventId = action[1]
                    if (FirebaseRCUtils.eventPageWebViewEnabled()) {
                        // The page address is a fixed path followed by the event id exactly as it
                        // appeared in the event.
                        WebViewUtil.openWebView(context, "https://webview.plkey.app/event/$eventId", true)
                    } else {
                        val intent = Intent(context, EventInfoActivity::class.java)
                        intent.putExtra("eventId", eventId)
                        context.startActivity(intent)
                    }
                }
                "custom-theme" -> {
                    val id = action[1]
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
                        val myThemeFragment = mainActivity.myThemeFragment.fragment as? MyThemeFragment ?: return
                        // The id was read before the alive check, so a missing id is logged even
                        // when no activity is alive.
                        myThemeFragment.getSharedCustomTheme(id)
                    }
                }
                "theme" -> {
                    // Splits the parameter into an item id and an optional marker:
                    // "abc/bottom_button_click" gives itemId "abc" and theme
                    // "bottom_button_click".
                    val action2 = action[1].split(Regex("/"), limit = 2).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val itemId = action2[0]
                    val theme = action2.getOrNull(1)

                    val intent = Intent(context, ThemeInfoActivity::class.java)
                    intent.putExtra("_id", itemId)
                    // With no marker, neither extra is put, so ThemeInfoActivity finds them absent
                    // rather than false.
                    if (theme != null) {
                        intent.putExtra("bottomBtnClick", theme == "bottom_button_click")
                        intent.putExtra("fromPMenu", theme == "from_p_menu")
                    }
                    context.startActivity(intent)
                }
                "buy_theme" -> {
                    val itemId = action[1]
                    val intent = Intent(context, ThemeInfoActivity::class.java)
                    intent.putExtra("_id", itemId)
                    intent.putExtra("buy_theme", true)
                    context.startActivity(intent)
                }
                "review" -> {
                    val action2 = action[1].split(Regex("/"), limit = 2).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val itemId = action2[0]
                    val theme = action2.getOrNull(1)

                    val intent1 = Intent(context, ThemeInfoActivity::class.java)
                    intent1.putExtra("_id", itemId)
                    intent1.putExtra("review", true)
                    // Unlike the theme branch, these extras are always put; a null marker equals
                    // neither string, so both are false.
                    intent1.putExtra("bottomBtnClick", theme == "bottom_button_click")
                    intent1.putExtra("fromPMenu", theme == "from_p_menu")
                    context.startActivity(intent1)
                }
                "try_attendance" -> {
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_charge
                        val chargeFragment = mainActivity.chargeFragment.fragment as? ChargeFragment ?: return
                        // Works like attendance but passes a different fixed tab value.
                        chargeFragment.selectTab(2)
                    }
                }
                "search" -> {
                    val query = action[1]
                    val intent = Intent(context, ThemeSearchActivity::class.java)
                    intent.putExtra("query", query)
                    context.startActivity(intent)
                }
                "cooltime_v2" -> {
                    val dialogId = action[1]
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_charge
                        val chargeFragment = mainActivity.chargeFragment.fragment as? ChargeFragment ?: return
                        // The bundle asks ChargeFragment for tab 0 and carries the dialog id as a
                        // string. The older cooltime action sends an Int position under another
                        // key.
                        val bundle = bundleOf(
                            "tab" to 0,
                            "free_dialog_id" to dialogId
                        )
                        chargeFragment.handleArguments(bundle)
                    }
                }
                "cooltime" -> {
                    // The position is parsed before the alive check, so a non-numeric value aborts
                    // the branch before the tab is shown.
                    val dialogPosition = action[1].toInt()
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get() ?: return
                        mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_charge
                        val chargeFragment = mainActivity.chargeFragment.fragment as? ChargeFragment ?: return
                        val bundle = bundleOf(
                            "tab" to 0,
                            "free_dialog_position" to dialogPosition
                        )
                        chargeFragment.handleArguments(bundle)
                    }
                }
                "notice" -> {
                    // Switching to the setting tab is best effort here; a null reference skips it,
                    // but SettingActivity below still starts.
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get()
                        if (mainActivity != null) {
                            mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_setting
                        }
                    }
                    val intent = Intent(context, SettingActivity::class.java)
                    // The title extra is a string resource id, an Int, not the text itself.
                    intent.putExtra("title", R.string.setting_title_noti)
                    // The slug is read after the tab switch, so "notice" with no parameter leaves
                    // the setting tab selected, then throws, and the exception is logged.
                    val remoteSlug = action[1]
                    intent.putExtra("event_param", remoteSlug)
                    context.startActivity(intent)
                }
                "setting" -> {
                    if (MainActivity.isActivityAlive) {
                        val mainActivity = MainActivity.activityRef.get()
                        if (mainActivity != null) {
                            mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_setting
                        }
                    }

                    val setting = action[1]
                    // Each known key maps to the string resource id passed to SettingActivity as
                    // "title". An unknown key returns without starting anything, though the tab
                    // has already been switched.
                    val settingId = when (setting) {
                        "convenience" -> R.string.setting_title_convenience
                        "size" -> R.string.setting_title_keyboard_size
                        "toolbar" -> R.string.setting_title_toolbar_navbar
                        "faq" -> R.string.setting_title_cs
                        "app_info" -> R.string.setting_title_version
                        "notice" -> R.string.setting_title_noti
                        "sync" -> R.string.setting_title_backup
                        "language" -> R.string.setting_title_keyboard_layout
                        "dot_key" -> R.string.setting_title_punctuation
                        "number_key" -> R.string.setting_title_top_number
                        "font" -> R.string.setting_title_font
                        "lab" -> R.string.setting_title_lab
                        "alternative" -> R.string.setting_title_alternative_character
                        "shortcut" -> R.string.setting_title_shortcut
                        "boilerplate" -> R.string.setting_title_boilerplate
                        "sound_vibration" -> R.string.setting_title_key_feedback
                        "word_suggestion" -> R.string.setting_title_word_suggestion
                        else -> return
                    }

                    val intent1 = Intent(context, SettingActivity::class.java)
                    intent1.putExtra("title", settingId)
                    context.startActivity(intent1)
                }
                "web" -> {
                    try {
                        // Hands the parameter as a URI to any app that handles ACTION_VIEW. Thanks
                        // to limit 2, a full URL keeps its slashes.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action[1])))
                    } catch (e: ActivityNotFoundException) {
                        (e as java.lang.Throwable).printStackTrace()
                    }
                }
                "inapp" -> {
                    try {
                        // Opens the parameter unchanged in the app's web view. Only
                        // ActivityNotFoundException is caught here; other failures reach the outer
                        // catch.
                        WebViewUtil.openWebView(context, action[1], true)
                    } catch (e: ActivityNotFoundException) {
                        (e as java.lang.Throwable).printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // Logs and swallows every Exception from parsing or starting screens, so the caller
            // gets no sign that the event failed.
            logger.log(e)
        }
    }

}
