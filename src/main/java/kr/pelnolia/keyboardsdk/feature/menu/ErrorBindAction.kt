/*
 * Binds an error row by loading its error drawable into ivError with a crossfade, using the menu
 * view's Glide request manager, and tints tvError with the view's icon color.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendErrorBinding

class ErrorBindAction(private val view: MenuKeyboardView) :
    (Holder<ItemThemeRecommendErrorBinding>) -> Unit {
    override fun invoke(it: Holder<ItemThemeRecommendErrorBinding>) {

        val itemBinding = it.binding

        itemBinding.apply {
            // listContent!! throws if the row was bound without its content.
            view.imageRequestManager
                .load(listContent!!.errorResId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivError)
            tvError.setTextColor(view.iconColor)
        }
    }
}
