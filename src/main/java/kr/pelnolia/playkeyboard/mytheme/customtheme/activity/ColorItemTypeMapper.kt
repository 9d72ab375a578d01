/*
 * Builds the LastAdapter Type for the swatches inside one color row, with a ColorItemBinder as the
 * click handler. It only passes along the shared color list, selection index holder, adapter and
 * parent view model. This way every swatch click in that row updates the same selection state.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectItemBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectItemViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectViewModel

class ColorItemTypeMapper(
    private val activity: CustomLiveThemeActivity,
    private val colorItems: ArrayList<ColorSelectItemViewModel>,
    private val selectedIndex: Ref.IntRef,
    private val adapter: LastAdapter,
    private val viewModel: ColorSelectViewModel
) : (Type<ItemCustomThemeColorSelectItemBinding>) -> Unit {
    override fun invoke(type: Type<ItemCustomThemeColorSelectItemBinding>) {
        // The binder holds references to the shared objects, so changes it makes to selectedIndex
        // are seen by the row's other handlers.
        type.onClick = ColorItemBinder(
            activity,
            colorItems,
            selectedIndex,
            adapter,
            viewModel
        )
    }
}
