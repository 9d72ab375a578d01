/*
 * Bind callback for the one-click download row: on each bind it casts the holder's binding to the
 * one-click layout and wires its button to OneClickDownloadAction.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeOneClickDownloadBinding

class OneClickDownloadBinder(
    private val fragment: MyThemeFragment
) : (Holder<*>) -> Unit {
    override fun invoke(holder: Holder<*>) {
        val itemBinding = holder.binding as ItemMyThemeOneClickDownloadBinding
        itemBinding.buttonText.setSafeOnClickListener(OneClickDownloadAction(fragment))
    }
}
