/*
 * Applies a recommended theme for real when invoked. It logs the choice, closes any open popup,
 * and writes the theme into the keyboard preferences. It then tells the service and the event bus
 * that the theme changed.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents

class ApplyThemeAction(private val themeData: ThemeRecommendViewModel,
                       private val menuKeyboardView: MenuKeyboardView,
                       private val service: PlayKeyboardService) : () -> Unit {
    override fun invoke() {
        ServiceKeyboardPmenuAnalytics.onUserApplyTheme(themeData.id)

        menuKeyboardView.popup?.dismiss()
        // Only the exact price string "0" counts as free; any other text, such as "0.0", stores
        // the theme as paid.
        service.keyboardPreference.isThemeFree = themeData.price == "0"
        service.keyboardPreference.setThemeId(themeData.id)
        // The newly applied theme is stored with no expiry date.
        service.keyboardPreference.expiredDate = null

        // Preferences are written before these notifications, so listeners read the new theme id.
        service.notifyPreferenceChanged()
        service.notifyThemeChanged()

        RxBus.publish(RxEvents.EventThemeChanged())
    }
}
