/*
 * Handles the header's refresh icon by logging the click and having the menu view reload its data
 * from the server.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.View
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics

class RefreshClickListener(private val menuKeyboardView: MenuKeyboardView) : (View) -> Unit {
    override fun invoke(view : View) {
        ActionKeyboardPmenuAnalytics.onClickRefresh()
        menuKeyboardView.getDataFromServer()
    }
}
