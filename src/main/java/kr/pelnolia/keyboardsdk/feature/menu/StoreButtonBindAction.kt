/*
 * Binds the store-button row of the theme list by attaching a click action that logs the tap and
 * opens the client store.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendStoreBtnBinding
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener

class StoreButtonBindAction(private val view: MenuKeyboardView) :
    (Holder<ItemThemeRecommendStoreBtnBinding>) -> Unit {
    override fun invoke(itemBinding: Holder<ItemThemeRecommendStoreBtnBinding>) {

        val binding = itemBinding.binding

        // Each bind attaches a new StoreButtonClickAction built for the menu view.
        binding.btnGoToStore.setSafeOnClickListener(StoreButtonClickAction(view))
    }
}
