/*
 * Describes one integer slider setting row: a title, a range with end labels and step, a
 * preference key, optional bound properties for the value and enabled state, a stop-tracking
 * callback and a reset message. The Builder lets callers fill these by assignment and then call
 * build.
 */
package kr.pelnolia.playkeyboard.setting.detail.content.viewmodel

import android.widget.SeekBar
import kotlin.reflect.KMutableProperty0

data class SettingContentSliderInt(
    val title: String,
    val description: String? = null,
    val sliderRange: SliderRange,
    val key: String,
    val pref: KMutableProperty0<Int>?,
    val isEnable: KMutableProperty0<Boolean>?,
    val isReversedEnable: KMutableProperty0<Boolean>?,
    val onStopTrackTouch: ((SeekBar) -> Unit)?,
    val resetMessage: String?
) {

    class Builder {
        var title: String = ""
        var sliderRange: SliderRange = SliderRange(0, 0)
        var key: String = ""
        var pref: KMutableProperty0<Int>? = null
        var isEnable: KMutableProperty0<Boolean>? = null
        var isReversedEnable: KMutableProperty0<Boolean>? = null
        var onStopTrackTouch: ((SeekBar) -> Unit)? = null
        var resetMessage: String? = null

        /**
         * Always passes null for description, because the Builder has no field for it; fields left
         * unset keep the defaults above, such as an empty title and a 0..0 range.
         */
        fun build(): SettingContentSliderInt {
            return SettingContentSliderInt(
                title, null, sliderRange, key,
                pref, isEnable, isReversedEnable, onStopTrackTouch, resetMessage
            )
        }
    }

    /**
     * step is the only mutable field and defaults to 1; startDes and endDes default to empty
     * strings.
     */
    class SliderRange(
        val min: Int,
        val max: Int,
        val startDes: String = "",
        val endDes: String = "",
        var step: Int = 1,
    )
}
