/*
 * Bind callback for the header that shows the theme in use. It loads the header's preview image
 * with Glide, attaches UsingHeaderClickAction to the header container and selects the title text.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeUsingHeaderBinding
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel

class UsingHeaderBinder(
    private val fragment: MyThemeFragment,
    private val fragmentBinding: FragmentMythemeBinding
) : (Holder<*>) -> Unit {
    override fun invoke(holder: Holder<*>) {
        val itemBinding = holder.binding as ItemMyThemeUsingHeaderBinding
        val viewModel = itemBinding.viewModel as MyThemeUsingHeaderViewModel

        // The request keeps the memory cache on and uses DiskCacheStrategy.ALL, which caches both
        // the source and the transformed image. override(Int.MIN_VALUE, Int.MIN_VALUE) equals
        // Glide's SIZE_ORIGINAL, so the image is requested at its original size rather than the
        // view's size.
        fragment.imageRequestManager
            .load(viewModel.imageUrl)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.layer_default_theme_keyboard_gray)
                    .priority(Priority.IMMEDIATE)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(itemBinding.iconImage)

        itemBinding.containerLayout.setSafeOnClickListener(UsingHeaderClickAction(viewModel, fragment, fragmentBinding))

        // A TextView set to marquee ellipsizing only scrolls while it is selected, so this lets a
        // long title scroll.
        itemBinding.titleText.isSelected = true
    }
}
