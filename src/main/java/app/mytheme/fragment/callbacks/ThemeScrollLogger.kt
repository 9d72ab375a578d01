/*
 * A Runnable that compares the recycler view's current vertical scroll offset with the offset
 * captured at construction. It then logs a current-theme click event with the theme ID and whether
 * the two offsets differ.
 */
package app.mytheme.fragment.callbacks

import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel

class ThemeScrollLogger(private val binding: FragmentMythemeBinding,
                        private val viewModel: MyThemeUsingHeaderViewModel,
                        private val scrollOffset: Int) : Runnable {
    override fun run() {
        val stopOffset = binding.recyclerView.computeVerticalScrollOffset()
        // is_scroll_needed is true whenever the offsets differ. For example, 0 at construction and
        // 340 when run gives true.
        analyst.logEvent("user_my_theme_current_theme_click", mapOf("theme_id" to viewModel.themeId, "is_scroll_needed" to (scrollOffset != stopOffset)))
    }
}
