package kr.pelnolia.keyboardsdk.feature.menu

import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics

/**
 * The preview toolbar's buy button: the menu's buy route for the previewed theme (the purchase
 * dialog, or the client's theme page where the dialog does not apply).
 */
class ThemeBuyAction(private val themeData: ThemeRecommendViewModel,
                     private val menuKeyboardView: MenuKeyboardView) : () -> Unit {
    override fun invoke() {
        // The payment type is logged by its enum constant name.
        ActionKeyboardPmenuAnalytics.onClickThemeBuy(themeData.id, themeData.theme.paymentType.name)
        menuKeyboardView.showThemeBuyDialog(themeData)
    }
}
