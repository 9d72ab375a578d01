/*
 * Run with a tapped card's holder, it starts a new ThemeInfoActivity for that card's theme.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoRelatedThemeCardBinding

/**
 * Opens the tapped related theme's info page.
 */
internal class RelatedThemeClickAction(private val activity: ThemeInfoActivity) : (Holder<ViewDataBinding>) -> Unit {
    override fun invoke(holder: Holder<ViewDataBinding>) {
        val theme = (holder.binding as ItemThemeInfoRelatedThemeCardBinding).viewModel ?: return
        // The theme id travels in the "_id" extra, and a card without a view model starts nothing.
        activity.startActivity(Intent(activity, ThemeInfoActivity::class.java).putExtra("_id", theme.themeId))
    }
}
