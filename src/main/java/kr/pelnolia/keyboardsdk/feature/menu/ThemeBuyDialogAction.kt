/*
 * Runs when the theme purchase dialog confirms a buy. It logs the purchase click, then asks the
 * menu view to buy the theme using the stored token.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import kr.pelnolia.keyboardsdk.data.model.PaymentType
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics

class ThemeBuyDialogAction(
    private val themeData: ThemeRecommendViewModel,
    private val view: MenuKeyboardView,
    private val token: String
) : (String) -> Unit {
    override fun invoke(themeId: String) {
        // The log uses themeData.id, not the themeId argument, and sends GEM when isGem is set and
        // CANDY otherwise.
        ActionKeyboardPmenuAnalytics.onClickThemeDialogBuy(
            themeData.id,
            if (themeData.isGem) PaymentType.GEM.name else PaymentType.CANDY.name
        )
        // The third argument is true only for the exact string "0"; "0.0" gives false.
        view.buyTheme(
            token,
            themeId,
            themeData.price == "0"
        )
    }
}
