/*
 * Sets up the adapter's item type so every bind goes to MyThemeItemBinder and every recycle goes
 * to MyThemeItemRecycler, both holding this fragment.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.github.nitrico.lastadapter.Type

class MyThemeItemMapper(
    private val fragment: MyThemeFragment
) : (Type<*>) -> Unit {

    override fun invoke(map: Type<*>) {
        map.onBind(MyThemeItemBinder(fragment))
        map.onRecycle(MyThemeItemRecycler(fragment))
    }
}
