/*
 * Saves the layout chosen on the layout-selection screen and returns to MainActivity. When
 * activity.selectedLayout is non-null, it does one of two things. In the first-time flow it
 * registers the chosen layout for the locale. Otherwise it swaps the old layout for the chosen
 * one. Either way it logs an analytics event, sets RESULT_OK, publishes a settings-refresh event
 * and forces the keyboard service to reload. The chosen layout is always read from activity.items
 * at activity.selectedIndex.
 */
package app.ads.init

import android.app.Activity
import android.content.Intent
import android.view.View
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.setting.detail.activity.SelectLanguageLayoutActivity
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class LayoutSaveClickListener(private val activity: SelectLanguageLayoutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val selectedLayout = activity.selectedLayout

        // When selectedLayout is null, nothing is saved or published, but the NUX log and
        // navigation below still run.
        if (selectedLayout != null) {
            // 선택된 레이아웃 데이터 저장
            if (activity.isFirst) {
                // The first-time flow stores the chosen layout ID for activity.locale instead of
                // replacing an existing layout.
                activity.keyboardRepository.setKeyboard(activity.locale, activity.items[activity.selectedIndex].layout.layoutID)

                analyst.logEvent("user_keyboard_layout_add", mapOf("value" to activity.items[activity.selectedIndex].layout.run{ language.locale }+"_"+activity.items[activity.selectedIndex].layout.run{ layoutID }))
                activity.setResult(Activity.RESULT_OK)
            } else {
                // changeLayout is skipped when the chosen layout equals the current one, yet the
                // change event is still logged and RESULT_OK is still set.
                if (selectedLayout != activity.items[activity.selectedIndex].layout) {
                    activity.keyboardRepository.changeLayout(activity.items[activity.selectedIndex].layout, selectedLayout)
                }

                // Each value joins the locale and the layout ID with an underscore. On the before
                // side, a null language becomes the text null through toString.
                analyst.logEvent("user_keyboard_layout_change", mapOf(
                        "value_before" to activity.selectedLayout?.run{ language?.locale }.toString() + "_" + activity.selectedLayout?.run{ layoutID }.toString(),
                        "value_after" to activity.items[activity.selectedIndex].layout.run{ language.locale }+"_"+activity.items[activity.selectedIndex].layout.run{ layoutID }
                ))
                activity.setResult(Activity.RESULT_OK)
            }

            // These two calls run only on the branch where a layout was saved above.
            RxBus.publish(RxEvents.EventRefreshSetting())
            PlayKeyboardService.Companion.reloadForced()
        }
        if (!activity.tutorialPref.isNUXDone) {
            ActionNUXAnalytics.logLayoutEvent("USER_NUX_LAYOUT_SELECT", activity.items[activity.selectedIndex].layout.layoutID)
        }
        // CLEAR_TOP clears any activities above an existing MainActivity, and finish() also
        // removes this screen.
        val intent = Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
