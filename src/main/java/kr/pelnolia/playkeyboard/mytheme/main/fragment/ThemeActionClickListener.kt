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
    private val holder: Holder<ItemMyThemeListBinding>
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Each state triggers one action: download, apply or keyboard test.
        when (viewModel.state) {
            MyThemeState.NOT_DOWNLOADED -> {
                analyst.logEvent(
                    "user_my_theme_theme_download_click",
                    hashMapOf("theme_id" to viewModel.themeId)
                )

                // install theme without applying it
                fragment.installTheme(viewModel, holder.adapterPosition, applyAfterInstall = false)
            }
            MyThemeState.NOT_USING -> {
                analyst.logEvent(
                    "user_my_theme_theme_apply_click",
                    hashMapOf("theme_id" to viewModel.themeId)
                )
                // apply theme
                MyThemeFragment.applyTheme(fragment, viewModel, holder.adapterPosition)
            }
            MyThemeState.USING -> {
                analyst.logEvent(
                    "user_my_theme_theme_test_click",
                    hashMapOf("theme_id" to viewModel.themeId)
                )
                // The theme is already applied, so the keyboard is opened to try it out.
                fragment.showKeyboard()
            }
        }
    }
}
