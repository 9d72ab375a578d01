/*
 * Sets up the LastAdapter Type for alpha rows so that each bind installs an AlphaBinder sharing
 * this activity.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorAlphaBinding

class AlphaTypeMapper(private val activity: CustomLiveThemeActivity) :
    (Type<ItemCustomThemeColorAlphaBinding>) -> Unit {
    override fun invoke(type: Type<ItemCustomThemeColorAlphaBinding>) {
        type.onBind = AlphaBinder(activity)
    }
}
