/*
 * Pairs title and description text with an integer min/max/step range, a bound Float property
 * reference, a string key and an optional reset message.
 */
package kr.pelnolia.playkeyboard.setting.detail.content.viewmodel

import kotlin.reflect.KMutableProperty0

data class SettingContentPercentageSlider(
    val title: String,
    val description: String,
    val sliderRange: SliderRange,
    val pref: KMutableProperty0<Float>,
    val key: String,
    val resetMessage : String?,
) {

    class SliderRange (
        val min: Int,
        val max: Int,
        val step: Int,
    )
}
