/*
 * Starts a theme preview from the recommendation menu. It closes the popup, puts the keyboard in
 * menu mode, and stores the theme as the preview theme. It then shows the buy toolbar wired to
 * ThemeBuyAction and finally asks the service to redraw with the theme.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.os.Handler
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.model.ToolbarBuyModel
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardPmenuAnalytics

class ThemePreviewAction(private val menuKeyboardView: MenuKeyboardView,
                         private val service: PlayKeyboardService,
                         private val themeData: ThemeRecommendViewModel) : () -> Unit{
    override fun invoke() {
        menuKeyboardView.popup?.dismiss()

        // When switching from another mode, the mode change is sent again after 110 ms on the
        // current thread's looper; when already in menu mode it is sent once.
        if (service.keyboardManager.keyboardMode != KeyboardMode.MENU) {
            service.topBarManager.changeKeyboardMode(KeyboardMode.MENU)
            Handler().postDelayed({ service.topBarManager.changeKeyboardMode(KeyboardMode.MENU) }, 110L)
        } else service.topBarManager.changeKeyboardMode(KeyboardMode.MENU)

        ServiceKeyboardPmenuAnalytics.onUserPreviewTheme(themeData.id)

        service.keyboardPreference.setPreviewThemeId(themeData.id)
        service.notifyPreferenceChanged()

        service.topBarManager.showToolbarBuyLayout(ToolbarBuyModel.create(themeData.name, themeData.isEvent, ThemeBuyAction(themeData, menuKeyboardView)))

        service.notifyThemeChanged()
    }
}
