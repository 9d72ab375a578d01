/*
 * Handles clicks on one swatch in a color row's horizontal list. The RGB picker entry opens a
 * ColorPickerDialog seeded with its current color, and the dialog's apply result goes through
 * ColorPickerApplyListener. Any other entry is selected at once through
 * ColorSelectBinder.selectColor, with no override color. Both paths share the list, selection
 * index, adapter and parent view model built in ColorSelectBinder.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectItemBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.ColorPickerDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectItemViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectViewModel

class ColorItemBinder(
    private val activity: CustomLiveThemeActivity,
    private val colorItems: ArrayList<ColorSelectItemViewModel>,
    private val selectedIndex: Ref.IntRef,
    private val adapter: LastAdapter,
    private val viewModel: ColorSelectViewModel
) : (Holder<ItemCustomThemeColorSelectItemBinding>) -> Unit {
    override fun invoke(holder: Holder<ItemCustomThemeColorSelectItemBinding>) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val position = holder.adapterPosition
        val itemViewModel = holder.binding.listContent!!
        // The position is captured now and handed to the apply listener, so the dialog result
        // selects this same entry.
        if (itemViewModel.isRGBPicker) {
            val colorPickerDialog = ColorPickerDialog()
            colorPickerDialog.initialColor = itemViewModel.color
            colorPickerDialog.onClickApplyListener =
                ColorPickerApplyListener(position, colorItems, selectedIndex, adapter, viewModel)
            // The dialog is kept in the activity's colorPickerDialog field and shown from there
            // under the tag ColorPickerDialog.
            activity.colorPickerDialog = colorPickerDialog
            activity.colorPickerDialog?.show(activity.supportFragmentManager, "ColorPickerDialog")
        } else {
            // Passing null keeps the entry's preset color as it is.
            ColorSelectBinder.selectColor(colorItems, selectedIndex, adapter, viewModel, position, null)
        }
    }
}
