/*
 * Runs when the user confirms a theme delete in the dialog. For an applied or downloaded theme, it
 * uninstalls the theme's files, lets the fragment refresh that entry and logs a delete event with
 * the theme id and locale. The dialog is dismissed in every case.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.playkeyboard.util.Locales

internal class DeleteThemeAction(private val fragment: MyThemeFragment, private val themeListViewModel: MyThemeListViewModel) : (MyThemeDialog) -> Unit {

    override fun invoke(dialog: MyThemeDialog) {
        // deleted is true only for APPLIED and DOWNLOADED_BUT_NOT_APPLIED. Every other state falls
        // to else and leaves the theme untouched.
        val deleted = when (themeListViewModel.state) {
            MyThemeState.APPLIED -> {
                // The fragment is refreshed only after the uninstall, so the list reflects the
                // theme's new state. applyThemes gets just the removed id here.
                PlayThemeManager(fragment.requireContext()).uninstall(themeListViewModel.themeId)
                fragment.applyThemes(themeListViewModel.themeId)
                true
            }
            // A downloaded theme not in use is uninstalled like an applied one.
            MyThemeState.DOWNLOADED_BUT_NOT_APPLIED -> {
                PlayThemeManager(fragment.requireContext()).uninstall(themeListViewModel.themeId)
                fragment.applyThemes(themeListViewModel.themeId)
                true
            }
            else -> false
        }
        // The delete event is logged only for a downloaded theme. Any other state just closes the
        // dialog.
        if (deleted) {
            val locale = Locales.getLocale(PlayApplication.instance.applicationContext)
            val parameter = mapOf(
                "theme_id" to themeListViewModel.themeId,
                "locale" to locale
            )
            analyst.logEvent("user_theme_delete", parameter)
        }
        dialog.dismiss()
    }
}
