/*
 * Stateless click handler for the header's inquiry icon. It logs the click and opens the client's
 * inquiry settings screen.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.View
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

object InquiryClickListener : (View) -> Unit {
    override fun invoke(view : View) {
        ActionKeyboardPmenuAnalytics.onClickInquiry()
        ClientModuleBridge.openClientSettingInquiry()
    }
}
