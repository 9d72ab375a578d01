/*
 * Sets up a LastAdapter Type for the add-live-motion tile by registering an AddLiveMotionBinder as
 * its bind callback. KeywordMotionBinder runs this once for each keyword row, so each tile keeps
 * that row's model.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeAddLiveMotionBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.KeywordMotionViewModel

class AddLiveMotionTypeMapper internal constructor(
    private val activity: CustomLiveThemeActivity,
    private val model: KeywordMotionViewModel
) :
    Function1<Type<ItemCustomThemeAddLiveMotionBinding>, Unit> {
    override fun invoke(type: Type<ItemCustomThemeAddLiveMotionBinding>) {
        type.onBind(AddLiveMotionBinder(activity, model))
    }
}
