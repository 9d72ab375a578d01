/*
 * Runs when the one-click download button is tapped: it collects every theme in fragment.themeList
 * still marked NOT_DOWNLOADED and turns each into a list view model. With none left it shows a
 * toast; otherwise it builds a confirm dialog whose confirm button hands the whole list to
 * DownloadAllThemesAction. The dialog is stored in fragment.customDialog before it is shown, and
 * the number of pending themes is logged only when the dialog opens.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.keyboardsdk.util.Toaster

class OneClickDownloadAction(
    private val fragment: MyThemeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Status is held as a string, so it is compared against the enum's name; the result is a
        // snapshot taken at tap time.
        val tutorialThemes = fragment.themeList.filter { its ->
            its.themeStatus == MyThemeState.NOT_DOWNLOADED.name
        }
        val tutorialThemeViewModels = tutorialThemes.map { themeModel ->
            fragment.myThemeRepository.toViewModel(themeModel)
        }.toCollection(ArrayList())

        // An empty list means no theme is still NOT_DOWNLOADED; in that case no dialog is built
        // and no analytics event is logged.
        if (tutorialThemeViewModels.isEmpty()) {
            Toaster.toast(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.my_theme_one_click_already)
            )
        } else {
            // The dialog shows the first pending theme's name, for example the first of 3
            // pending themes.
            val homeButtonMessage = tutorialThemeViewModels[0].name
            val dialogBuilder = MyThemeDialog.Builder(fragment.requireContext()).apply {
                setTitle(R.string.mytheme_one_click_download_dialog_title)
                message = context.getString(R.string.mytheme_one_click_download_dialog_des)
                themeCount = tutorialThemeViewModels.size
                description = homeButtonMessage

                setConfirmButton(
                    R.string.confirm,
                    listener = DownloadAllThemesAction(fragment, tutorialThemeViewModels),
                )
                setCancelButton(
                    R.string.cancel,
                    true,
                    DismissDialogAction()
                )
            }

            fragment.customDialog = dialogBuilder.build()
            fragment.hideKeyboard()
            fragment.customDialog!!.show()

            analyst.logEvent(
                "user_my_theme_one_touch_download_click", hashMapOf(
                    "value" to tutorialThemeViewModels.size
                )
            )
        }
    }
}
