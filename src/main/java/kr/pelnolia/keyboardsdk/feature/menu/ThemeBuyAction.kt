package kr.pelnolia.keyboardsdk.feature.menu

import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

/**
 * Opens the client on the theme's page, for example id "123" gives the action "theme/123".
 */
class ThemeBuyAction(private val themeData: ThemeRecommendViewModel,
                     private val menuKeyboardView: MenuKeyboardView) : () -> Unit {
    override fun invoke() {
        // The payment type is logged by its enum constant name.
        ActionKeyboardPmenuAnalytics.onClickThemeBuy(themeData.id, themeData.theme.paymentType.name)
        ClientModuleBridge.openClientWithAction(menuKeyboardView.context, "theme/${themeData.id}")
    }
}
