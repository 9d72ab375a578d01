/*
 * Registers UsingHeaderBinder as the bind callback for the in-use header item type, passing along
 * the fragment and its root binding, whose recycler view the click action scrolls.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding

class UsingHeaderMapper(
    private val fragment: MyThemeFragment,
    private val fragmentBinding: FragmentMythemeBinding
) : (Type<*>) -> Unit {
    override fun invoke(type: Type<*>) {
        type.onBind(UsingHeaderBinder(fragment, fragmentBinding))
    }
}
