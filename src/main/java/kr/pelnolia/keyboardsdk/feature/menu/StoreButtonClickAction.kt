/*
 * Logs a "more" click to menu analytics, then opens the client store with the menu view's context.
 * The clicked View is unused.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.View
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

class StoreButtonClickAction(private val view: MenuKeyboardView) :
    (View) -> Unit {
    override fun invoke(it: View) {
        ActionKeyboardPmenuAnalytics.onClickMore()
        ClientModuleBridge.openClientStore(view.context)
    }
}
