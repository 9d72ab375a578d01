/*
 * Pairs a starting integer progress with a callback that receives each new progress.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

data class ColorAlphaSliderViewModel(
    val defaultProgress: Int,
    val onProgressChanged: (Int) -> Unit
)
