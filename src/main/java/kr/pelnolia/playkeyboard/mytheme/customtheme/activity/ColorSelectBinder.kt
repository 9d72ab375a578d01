/*
 * Binds one color-selection row. It builds a nested horizontal list whose first entry is the RGB
 * picker and whose other entries are the row's preset colors, then marks the entry matching
 * defaultColor as selected and routes swatch clicks through ColorItemTypeMapper. The selected
 * index lives in a shared Ref.IntRef, so the click handler, the picker callback and selectColor
 * all update the same value.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectItemBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectItemViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectViewModel

class ColorSelectBinder(private val activity: CustomLiveThemeActivity) :
    (Holder<ItemCustomThemeColorSelectBinding>) -> Unit {
    override fun invoke(holder: Holder<ItemCustomThemeColorSelectBinding>) {
        val viewModel = holder.binding.listContent!!

        // The first entry is the custom RGB picker, followed by the preset colors
        val colorItems = arrayListOf(ColorSelectItemViewModel(0, false, true))
        // Presets are shifted by one, so preset i sits at list index i + 1.
        colorItems.addAll(viewModel.colorList.map {
            ColorSelectItemViewModel(it)
        })
        val adapter = LastAdapter(colorItems, 4)
        // The mutable holder lets the index be shared by reference with ColorItemBinder and
        // ColorPickerApplyListener.
        val selectedIndex = Ref.IntRef()
        // Offset by one for the picker entry at the start of the list
        selectedIndex.element =
            viewModel.colorList.indexOf(viewModel.defaultColor) + 1
        colorItems[selectedIndex.element].isSelected = false
        // For example, a defaultColor equal to colorList[2] gives index 3. A defaultColor not in
        // colorList gives -1 + 1 = 0, which selects the picker entry.
        selectedIndex.element =
            viewModel.colorList.indexOf(viewModel.defaultColor) + 1
        colorItems[selectedIndex.element].apply {
            isSelected = true
            // Only a selected picker entry takes defaultColor, so a custom color shows on the
            // picker swatch.
            if (isRGBPicker) viewModel.defaultColor?.let {
                this.color = it
            }
        }
        adapter.notifyDataSetChanged()
        holder.binding.rvColorPicker.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false).apply {
                // Scrolls so the selected swatch starts 20 pixels from the list's start edge.
                scrollToPositionWithOffset(selectedIndex.element, 20)
            }
        }
        // Every bind of this row builds a new adapter, Type and click handler.
        val type = Type<ItemCustomThemeColorSelectItemBinding>(R.layout.item_custom_theme_color_select_item, null)
        ColorItemTypeMapper(
            activity,
            colorItems,
            selectedIndex,
            adapter,
            viewModel
        ).invoke(type)
        adapter.map(ColorSelectItemViewModel::class.java, type)
        // The adapter is attached to the RecyclerView only after the Type is mapped, so swatches
        // are created with the click handler in place.
        adapter.into(holder.binding.rvColorPicker)
    }

    companion object {
        /**
         * Clears the previously selected entry, records position as the new index, marks that
         * entry selected, and pushes its color to the parent view model. position must be a valid
         * index into colorItems.
         */
        fun selectColor(
            colorItems: ArrayList<ColorSelectItemViewModel>,
            selectedIndex: Ref.IntRef,
            adapter: LastAdapter,
            viewModel: ColorSelectViewModel,
            position: Int,
            selectedColor: Int?
        ) {
            colorItems[selectedIndex.element].isSelected = false
            selectedIndex.element = position
            colorItems[selectedIndex.element].apply {
                isSelected = true
                // A picked color overwrites only the picker entry. A null color leaves it
                // unchanged.
                if (isRGBPicker) selectedColor?.let {
                    this.color = it
                }
                // defaultColor is updated before onSelected fires, so a later rebind of the row
                // finds and selects this color again.
                viewModel.defaultColor = this.color
                viewModel.onSelected(this.color)
            }
            // Redraws the whole nested list so that both the old and the new entry refresh.
            adapter.notifyDataSetChanged()
        }
    }
}
