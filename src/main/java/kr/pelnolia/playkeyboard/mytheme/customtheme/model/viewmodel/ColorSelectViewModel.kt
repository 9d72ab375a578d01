/*
 * Holds a mutable color list, a mutable default color and a callback that receives the chosen
 * color.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

import androidx.annotation.ColorInt

data class ColorSelectViewModel(
    val colorList: ArrayList<Int>,
    @ColorInt
    var defaultColor: Int,
    val onSelected: (color: Int) -> Unit
)
