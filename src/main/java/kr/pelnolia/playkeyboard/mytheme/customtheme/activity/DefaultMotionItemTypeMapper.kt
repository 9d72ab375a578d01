/*
 * Wires both callbacks of a default-motion thumbnail Type: DefaultMotionItemBinder loads the image
 * on bind, and DefaultMotionItemClickBinder opens the preview on click. Both get the list the
 * adapter shows, so their positions line up.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionRvBinding

class DefaultMotionItemTypeMapper internal constructor(
    private val motions: List<LiveThemeMotion>,
    private val activity: CustomLiveThemeActivity
) : Function1<Type<ItemCustomThemeDefaultMotionRvBinding>, Unit> {
    override fun invoke(type: Type<ItemCustomThemeDefaultMotionRvBinding>) {
        type.also {
            it.onBind(DefaultMotionItemBinder(motions, activity))
            it.onClick(DefaultMotionItemClickBinder(motions, activity))
        }
    }
}
