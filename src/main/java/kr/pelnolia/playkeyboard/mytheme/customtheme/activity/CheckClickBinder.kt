/*
 * Handles a click on a toggle row. It flips the switch, copies the new state into the row's view
 * model, passes that state to the row's onChecked callback, and asks the activity's item adapter
 * to redraw that row.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeCheckBinding

class CheckClickBinder(private val activity: CustomLiveThemeActivity) :
    (Holder<ItemCustomThemeCheckBinding>) -> Unit {
    override fun invoke(holder: Holder<ItemCustomThemeCheckBinding>) {

        // Clicks on a holder that no longer has an adapter position are ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return

        val viewModel = holder.binding.listContent!!

        holder.binding.toggleSwitch.isChecked = (holder.binding.toggleSwitch.isChecked
            .not())
        viewModel.checked = holder.binding.toggleSwitch.isChecked
        holder.binding.listContent!!.let { listContent ->
            listContent.onChecked.invoke(viewModel.checked)
        }
        // The redraw keeps the bound layout in step with viewModel.checked.
        activity.itemAdapter.notifyItemChanged(holder.adapterPosition)
    }
}
