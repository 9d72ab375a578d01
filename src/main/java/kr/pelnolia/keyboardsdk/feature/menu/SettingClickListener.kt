/*
 * Handles the header's settings icon by logging the click and opening the client's settings screen
 * with the menu view's context.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.View
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

class SettingClickListener(private val menuKeyboardView: MenuKeyboardView) : (View) -> Unit {
    override fun invoke(view : View) {
        ActionKeyboardPmenuAnalytics.onClickSetting()
        ClientModuleBridge.openClientSetting(menuKeyboardView.context)
    }
}
