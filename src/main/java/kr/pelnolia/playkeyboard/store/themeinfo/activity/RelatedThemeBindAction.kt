/*
 * Run with a list holder, it reads the theme from the card binding's view model and fills that
 * card's views.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoRelatedThemeCardBinding

/**
 * Binds one related-theme card: its image and name.
 */
internal class RelatedThemeBindAction(private val activity: ThemeInfoActivity) : (Holder<ViewDataBinding>) -> Unit {
    override fun invoke(holder: Holder<ViewDataBinding>) {
        // The holder must hold a related-theme card binding, or this cast throws.
        val binding = holder.binding as ItemThemeInfoRelatedThemeCardBinding
        // With no view model bound yet, the card keeps whatever image and name it showed before.
        val theme = binding.viewModel ?: return
        activity.glideRequestManager.load(theme.imageUrl).into(binding.cardImage)
        binding.nameText.text = theme.name
    }
}
