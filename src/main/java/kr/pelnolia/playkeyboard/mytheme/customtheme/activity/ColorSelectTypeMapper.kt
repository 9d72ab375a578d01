/*
 * Sets up the LastAdapter Type for color-selection rows so that each bind runs a ColorSelectBinder
 * sharing this activity.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectBinding

class ColorSelectTypeMapper(private val activity: CustomLiveThemeActivity) :
    (Type<ItemCustomThemeColorSelectBinding>) -> Unit {
    override fun invoke(type: Type<ItemCustomThemeColorSelectBinding>) {
        type.onBind = ColorSelectBinder(activity)
    }
}
