/*
 * Handles the one-touch download of every theme in the given list. Without a network it only shows
 * an error toast. Otherwise it logs the quantity, sets the fragment's loadCount to the list size
 * and shows the progress status. It then starts a download and install for each theme not yet
 * downloaded, and each one reports back through DownloadThemeAction, which counts loadCount down.
 * The dialog is dismissed on both paths.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

internal class DownloadAllThemesAction(
    private val fragment: MyThemeFragment,
    private val themeList: ArrayList<MyThemeListViewModel>
) : (MyThemeDialog) -> Unit {

    override fun invoke(dialog: MyThemeDialog) {
        if (!RxNetworkHelper.isNetworkConnected()) {
            Toaster.toast(fragment.requireContext(), fragment.requireContext().getString(R.string.my_theme_network_error))
        } else {
            val size = themeList.size
            val locale = Locales.getLocale(PlayApplication.instance.applicationContext)
            val parameter = mapOf("quantity" to size, "locale" to locale)
            analyst.logEvent("user_theme_one_touch_download", parameter)

            // loadCount is set before the status view is shown, because
            // ShowOneClickDownloadStatusAction prints it.
            fragment.loadCount = themeList.size
            fragment.bindingHolder.withBinding(ShowOneClickDownloadStatusAction(fragment))

            for (newThemeListViewModel: MyThemeListViewModel in themeList) {
                PlayThemeManager(fragment.requireContext()).uninstall(newThemeListViewModel.themeId)
                val themeId = newThemeListViewModel.themeId
                val isCustom = newThemeListViewModel.isCustom
                if (!KeyboardTheme.isDownloaded(themeId)) {
                    // Each download runs under the fragment's disposables and passes the user's
                    // profile token.
                    ThemeDownloadInstallManager(fragment.requireContext(), fragment.disposables).performDownloadAndInstall(themeId, isCustom, UserUtil.userProfile.token, DownloadThemeAction(fragment, themeId))
                }
            }
        }
        dialog.dismiss()
    }
}
