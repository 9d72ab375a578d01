/*
 * Holds one color with mutable selection and picker flags, and reports whether it counts as
 * bright.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

data class ColorSelectItemViewModel(
    var color: Int,
    var isSelected: Boolean = false,
    var isRGBPicker: Boolean = false
) {
    val isBright: Boolean
        get() {
            // 밝기 값 계산
            val brightness =
                ((color shr 16 and 0xFF) + (color shr 8 and 0xFF) + (color and 0xFF)) / 3
            return brightness > 220
        }
}
