/*
 * Holds a starting integer value and two optional float callbacks, either of which may be null.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

data class ColorBrightnessSliderViewModel(
    val defaultValue: Int,
    val onProgressChanged: ((alpha: Float) -> Unit)? = null,
    val onStopTrackingTouch: ((alpha: Float) -> Unit)? = null
)
