/*
 * Binds the reaction section row. It shows the view model's reaction list in a 4-column grid
 * through a LastAdapter. ReactionItemViewModel is mapped to the reaction item layout, and item
 * binding is delegated to ReactionTypeBindListener.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReactionBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionItemViewModel

class ReactionListBindListener(private val activity: ThemeInfoActivity) : (Holder<ViewDataBinding>) -> Unit {

    override fun invoke(holder: Holder<ViewDataBinding>) {
        val reactionInfoViewModel = holder.binding.let {
            it as ItemThemeInfoReactionBinding
        }.viewModel

        val items = reactionInfoViewModel?.list ?: return

        val adapter = LastAdapter(items, 4)

        (holder.binding as ItemThemeInfoReactionBinding).recycler.layoutManager =
            GridLayoutManager(activity, 4)

        // This is the type of the first checked item, or null when none is checked. For example,
        // if only the second item is checked, its type is used.
        val type = items.firstOrNull { it.isChecked }?.type
        // reactionType is set by ReactionClickListener for logged-out taps. Nothing here clears
        // it, so it is compared again on every rebind.
        activity.reactionType?.let { old ->
            if (type != old) {
                ThemeInfoActivity.handleReaction(activity, old, type)
            }
        }

        val itemType = Type<ViewDataBinding>(R.layout.item_theme_info_reaction_item, null)
        // Registers the per-item bind callback on itemType and passes the checked type, so each
        // item's click listener knows the current selection.
        ReactionTypeBindListener(items, activity, type).invoke(itemType)
        adapter.map(ReactionItemViewModel::class.java, itemType)

        adapter.into(holder.binding.recycler)

    }
}
