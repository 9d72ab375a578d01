/*
 * Handles the header's store icon by logging the click and opening the client's store screen with
 * the menu view's context.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.View
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

class StoreClickListener(private val menuKeyboardView: MenuKeyboardView) : (View) -> Unit {
    override fun invoke(view : View) {
        ActionKeyboardPmenuAnalytics.onClickStore()
        ClientModuleBridge.openClientStore(menuKeyboardView.context)
    }
}
