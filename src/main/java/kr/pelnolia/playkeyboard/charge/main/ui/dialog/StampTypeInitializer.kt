/*
 * Registers StampHolderAnimator as the stamp type's bind callback, so each stamp bind replays the
 * animation.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.ItemStampBookStampBinding

object StampTypeInitializer : (Type<ItemStampBookStampBinding>) -> Unit {
    override fun invoke(type: Type<ItemStampBookStampBinding>) {
        type.onBind(StampHolderAnimator)
    }
}
