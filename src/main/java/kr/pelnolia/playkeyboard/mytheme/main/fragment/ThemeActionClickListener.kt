/*
 * Handles a tap on a theme row's main action button, choosing by the row's MyThemeState. A theme
 * not yet downloaded is downloaded, a downloaded one is applied, and the applied one opens the
 * keyboard for testing. Each branch logs its own analytics event with the theme id before calling
 * back into MyThemeFragment.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.github.nitrico.lastadapter.Holder
import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class ThemeActionClickListener(
    private val viewModel: MyThemeListViewModel,
    private val fragment: MyThemeFragment,
    private val holder: Holder<*>
) : (View) -> Unit {
    override fun invoke(v: View) {
        // holder.adapterPosition is read at tap time, so it is the row's current position, and it
        // can be NO_POSITION (-1) if the holder is no longer bound.
        when (viewModel.state) {
            MyThemeState.NOT_DOWNLOADED -> {
                analyst.logEvent(
                    "user_my_theme_theme_download_click",
                    hashMapOf("theme_id" to viewModel.themeId)
                )

                // download and install the theme; it is applied once installed
                fragment.downloadAndApplyTheme(viewModel, holder.adapterPosition, false)
            }
            MyThemeState.DOWNLOADED_BUT_NOT_APPLIED -> {
                analyst.logEvent(
                    "user_my_theme_theme_apply_click",
                    hashMapOf("theme_id" to viewModel.themeId)
                )
                // apply theme
                fragment.applyTheme(viewModel, holder.adapterPosition)
            }
            MyThemeState.APPLIED -> {
                analyst.logEvent(
                    "user_my_theme_theme_test_click",
                    hashMapOf("theme_id" to viewModel.themeId)
                )
                fragment.showKeyboard()
            }
        }
    }
}
