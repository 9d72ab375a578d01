/*
 * Sets up the keyword-motion row Type so that each bind runs KeywordMotionBinder, which loads that
 * row's thumbnail and builds its keyword chip list.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeKeywordMotionBinding

class KeywordMotionTypeMapper internal constructor(
    private val activity: CustomLiveThemeActivity
) : Function1<Type<ItemCustomThemeKeywordMotionBinding>, Unit> {
    override fun invoke(type: Type<ItemCustomThemeKeywordMotionBinding>) {
        type.onBind(KeywordMotionBinder(activity))
    }
}
