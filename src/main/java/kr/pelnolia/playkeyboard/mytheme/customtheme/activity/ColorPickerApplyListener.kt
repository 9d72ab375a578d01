/*
 * Receives the color chosen in ColorPickerDialog and applies it, through the shared selectColor
 * routine, to the swatch at the position captured when the dialog was opened.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.LastAdapter
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.ColorPickerDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectItemViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectViewModel

class ColorPickerApplyListener(
    private val position: Int,
    private val colorItems: ArrayList<ColorSelectItemViewModel>,
    private val selectedIndex: Ref.IntRef,
    private val adapter: LastAdapter,
    private val viewModel: ColorSelectViewModel
) : ColorPickerDialog.OnClickApplyListener {
    override fun onApply(color: Int) {
        // With the picked color passed in, selectColor stores it on the entry only if that entry
        // is the RGB picker. For other entries the color is ignored.
        ColorSelectBinder.selectColor(colorItems, selectedIndex, adapter, viewModel, position, color)
    }
}
