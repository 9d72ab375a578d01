/*
 * Runs when a recommended-theme row is recycled. It cancels the row's Glide image load and
 * re-applies the title color from the row's content.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendBinding

class ThemeRecommendRecycledAction(private val view: MenuKeyboardView) :
    (Holder<ItemThemeRecommendBinding>) -> Unit {
    override fun invoke(it: Holder<ItemThemeRecommendBinding>) {

        val itemBinding = it.binding

        itemBinding.apply {
            // Clearing stops a pending load from landing in an ImageView that is about to be
            // reused.
            view.imageRequestManager.clear(ivPreviewTheme)
            // listContent!! throws if the row's content is null.
            tvTitleTheme.setTextColor(listContent!!.color)
        }
    }
}
