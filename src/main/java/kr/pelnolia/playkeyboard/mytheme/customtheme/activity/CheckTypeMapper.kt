/*
 * Sets up the LastAdapter Type for toggle rows. It attaches CheckClickBinder as the click handler,
 * not as a bind hook.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeCheckBinding

class CheckTypeMapper(private val activity: CustomLiveThemeActivity) :
    (Type<ItemCustomThemeCheckBinding>) -> Unit {

    override fun invoke(type: Type<ItemCustomThemeCheckBinding>) {
        type.onClick = CheckClickBinder(activity)
    }
}
