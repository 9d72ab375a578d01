/*
 * Sets up the outer default-motion row Type so that each bind runs DefaultMotionBinder, which
 * builds that row's nested horizontal motion list.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionBinding

class DefaultMotionTypeMapper internal constructor(
    private val activity: CustomLiveThemeActivity
) : Function1<Type<ItemCustomThemeDefaultMotionBinding>, Unit> {
    override fun invoke(type: Type<ItemCustomThemeDefaultMotionBinding>) {
        type.onBind(DefaultMotionBinder(activity))
    }
}
