/*
 * Registers OneClickDownloadBinder as the bind callback for the one-click download item type.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.github.nitrico.lastadapter.Type

class OneClickDownloadMapper(
    private val fragment: MyThemeFragment
) : (Type<*>) -> Unit {
    override fun invoke(type: Type<*>) {
        type.onBind(OneClickDownloadBinder(fragment))
    }
}
