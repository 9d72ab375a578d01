/*
 * Binds one theme row each time the list adapter binds a holder. It tags the row with its theme id
 * and loads the icon into the image view with Glide. It then wires the icon's click and
 * long-press, the title's click and the content area's click to separate handlers, each of which
 * gets the view model and the fragment.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import app.mytheme.fragment.callbacks.ThemeLongClickListener
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding

class MyThemeItemBinder(
    private val fragment: MyThemeFragment
) : (Holder<*>) -> Unit {

    override fun invoke(holder: Holder<*>) {
        // The cast throws if this binder is attached to a row layout other than
        // ItemMyThemeListBinding.
        val binding = holder.binding as ItemMyThemeListBinding
        // A row whose binding has no view model is left unbound.
        val viewModel = binding.viewModel ?: return

        // theme id tag
        holder.itemView.tag = viewModel.themeId

        // bind icon image
        fragment.imageRequestManager.load(viewModel.imageUrl)
                .placeholder(R.drawable.gift_item_placeholder)
                .priority(Priority.IMMEDIATE)
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconImage)

        // icon preview
        binding.iconImage.setSafeOnClickListener(ThemeActionClickListener(viewModel, fragment, holder))

        // The title gets its own handler, separate from the icon's action listener.
        binding.titleText.setSafeOnClickListener(ThemeInfoClickListener(viewModel, fragment))

        // long press icon
        binding.iconImage.setOnLongClickListener(ThemeLongClickListener(viewModel, fragment, holder, binding))

        // Setting isSelected is what lets a TextView with marquee ellipsizing scroll, so it is set
        // again on every bind.
        binding.countText.isSelected = true
        binding.contentLayout.setSafeOnClickListener(LiveThemeEditClickListener(viewModel, fragment, binding))
    }
}
