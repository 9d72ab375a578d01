/*
 * Handles the cancel button of a preview dialog. It logs the cancel for the theme, stops that
 * theme's download in the menu's download manager, and closes the dialog it is given.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.SimpleKeyboardDialog

internal class CancelPreviewAction(private val themeData: ThemeRecommendViewModel,
                          private val menuKeyboardView: MenuKeyboardView) : (SimpleKeyboardDialog) -> Unit{
    override fun invoke(dialog: SimpleKeyboardDialog) {
        ActionKeyboardPmenuAnalytics.onCancelPreview(themeData.id)

        menuKeyboardView.downloadManager.cancelDownload(themeData.id)
        dialog.dismiss()
    }
}
