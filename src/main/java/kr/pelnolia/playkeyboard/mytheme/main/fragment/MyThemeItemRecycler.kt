/*
 * When a row is recycled, clears its icon through the fragment's Glide request manager so a reused
 * view does not keep the previous theme's image or load.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding

class MyThemeItemRecycler(val fragment: MyThemeFragment) : (Holder<*>) -> Unit {
    override fun invoke(holder: Holder<*>) {
        val binding = holder.binding as ItemMyThemeListBinding

        fragment.imageRequestManager.clear(binding.iconImage)
    }
}
