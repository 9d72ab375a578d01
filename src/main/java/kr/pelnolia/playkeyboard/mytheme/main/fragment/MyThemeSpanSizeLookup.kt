/*
 * Sets grid span sizes for the theme list. A position holding a MyThemeListViewModel takes one
 * span, while any other item, or a position past the end of recyclerList, takes two.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import androidx.recyclerview.widget.GridLayoutManager
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

internal class MyThemeSpanSizeLookup(private val fragment: MyThemeFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (fragment.recyclerList.getOrNull(position) is MyThemeListViewModel) {
            1
        } else {
            2
        }
    }
}
