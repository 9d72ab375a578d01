/*
 * Serves as the LastAdapter onBind callback for brightness rows. On every bind it replaces the
 * brightnessSlider listener with a new BrightnessSeekListener for that holder, so the listener
 * always refers to the row just bound.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorBrightnessBinding

class BrightnessBinder(private val activity: CustomLiveThemeActivity) :
    (Holder<ItemCustomThemeColorBrightnessBinding>) -> Unit {
    override fun invoke(holder: Holder<ItemCustomThemeColorBrightnessBinding>) {
        holder.binding.brightnessSlider.setOnSeekBarChangeListener(
            BrightnessSeekListener(
                holder,
                activity
            )
        )
    }
}
