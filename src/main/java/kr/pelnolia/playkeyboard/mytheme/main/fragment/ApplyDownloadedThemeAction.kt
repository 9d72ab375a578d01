/*
 * Applies the chosen theme once the fragment's binding is available. It hides the content layout
 * and goes on only if theme/<id> exists under the app's files directory or the id is one of the
 * keyboard's default themes. It then logs the apply, writes the theme settings, has the keyboard
 * service reload them and lets the fragment refresh its list and show the keyboard.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.view.View
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceThemeAnalytics
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.playkeyboard.util.Locales
import java.io.File

internal class ApplyDownloadedThemeAction(private val fragment: MyThemeFragment, private val themeId: String) : (FragmentMythemeBinding) -> Unit {

    override fun invoke(binding: FragmentMythemeBinding) {
        binding.contentLayout.visibility = View.GONE
        val themeDir = File(fragment.requireContext().filesDir, "theme/$themeId")
        val defaultThemeIds = java.util.ArrayList<String>()
        // Default theme ids pass the check below even when no theme/<id> folder exists on disk.
        defaultThemeIds.addAll(KeyboardTheme.getDefaultThemes().map { keyboardTheme -> return@map keyboardTheme.id })
        if (themeDir.exists() || defaultThemeIds.contains(themeId)) {
            ServiceThemeAnalytics.logThemeApply(themeId, Locales.getLocale(PlayApplication.instance.applicationContext))
            // "1999" stands for the automatic theme
            val oldThemeId = if (fragment.settingPref.isAutoTheme) "1999" else fragment.settingPref.themeId
            val newThemeViewModel = fragment.recyclerList.first { item -> return@first item is MyThemeListViewModel && item.themeId == themeId } as? MyThemeListViewModel
            if (newThemeViewModel != null) {
                // The settings must be written before reloadPreferences and reloadTheme, which
                // make the service read them again. The old id was captured above, before
                // setThemeId overwrote it, so applyThemes gets both the old and the new id.
                fragment.settingPref.isThemeFree = newThemeViewModel.price == 0
                fragment.settingPref.setThemeId(themeId)
                fragment.settingPref.setAutoTheme(themeId == "1999")
                fragment.settingPref.expiredDate = newThemeViewModel.expiredAt

                PlayKeyboardService.reloadPreferences()
                PlayKeyboardService.reloadTheme()
                fragment.applyThemes(oldThemeId, themeId)
                fragment.showKeyboard()
            }
        }
    }
}
