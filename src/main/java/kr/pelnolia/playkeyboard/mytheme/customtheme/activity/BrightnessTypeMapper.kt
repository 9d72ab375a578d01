/*
 * Sets up the LastAdapter Type for brightness rows so that each bind installs a BrightnessBinder
 * sharing this activity.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorBrightnessBinding

class BrightnessTypeMapper(private val activity: CustomLiveThemeActivity) :
    (Type<ItemCustomThemeColorBrightnessBinding>) -> Unit {
    override fun invoke(type: Type<ItemCustomThemeColorBrightnessBinding>) {
        type.onBind = BrightnessBinder(activity)
    }
}
