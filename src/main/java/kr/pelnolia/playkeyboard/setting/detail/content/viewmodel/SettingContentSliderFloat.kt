package kr.pelnolia.playkeyboard.setting.detail.content.viewmodel

import android.widget.SeekBar

import kotlin.reflect.KMutableProperty0

data class SettingContentSliderFloat (
    val title: String,
    val description: String?,
    val sliderRange: SliderRange,
    val key: String,
    val pref: KMutableProperty0<Int>? ,
    val isEnable: KMutableProperty0<Boolean>? ,
    val onStopTrackTouch: ((SeekBar) -> Unit)? = null,
    val resetMessage: String?,
){
    class SliderRange(
        val min: Float,
        val max: Float,
        val startDes: String = "",
        val endDes: String = "",
        val scale: Float = 1f,
    )

    /**
     * The bounds are scaled and then truncated toward zero. For example, min 0.25 with scale 10
     * gives 2, and max 1.5 gives 15.
     */
    val scaledMin = (sliderRange.min * sliderRange.scale).toInt()
    val scaledMax = (sliderRange.max * sliderRange.scale).toInt()

    /**
     * There is no setter for isEnable or onStopTrackTouch, so built instances always have null for
     * both.
     */
    class Builder {
        private var title = ""
        private var description : String? = null
        /**
         * If setSliderRange is never called, min and max are both 0.
         */
        private var sliderRange : SliderRange = SliderRange(0f, 0f)
        private var pref: KMutableProperty0<Int>? = null
        private var isEnable: KMutableProperty0<Boolean>? = null

        private var key = ""
        private var resetMessage : String? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDescription(str: String): Builder {
            this.description = str
            return this
        }

        fun setSliderRange(obj: SliderRange): Builder {
            this.sliderRange = obj
            return this
        }

        fun setPref(pref: KMutableProperty0<Int>): Builder {
            this.pref = pref
            return this
        }

        fun setKey(key: String): Builder {
            this.key = key
            return this
        }

        fun setResetMessage(str: String): Builder {
            this.resetMessage = str
            return this
        }

        fun build(): SettingContentSliderFloat {
            return SettingContentSliderFloat(title, description, sliderRange, key, pref, isEnable, null, resetMessage)
        }
    }
}
