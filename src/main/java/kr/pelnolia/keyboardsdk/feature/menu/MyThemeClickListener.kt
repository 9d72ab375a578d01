/*
 * Click handler for the header's my-theme icon. It logs the click as a toolbar click, then opens
 * the client's my-theme screen with the menu view's context.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.View
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

class MyThemeClickListener(private val menuKeyboardView: MenuKeyboardView) : (View) -> Unit {
    override fun invoke(view : View) {
        ActionKeyboardPmenuAnalytics.onClickToolbar()
        ClientModuleBridge.openClientMyTheme(menuKeyboardView.context)
    }
}
