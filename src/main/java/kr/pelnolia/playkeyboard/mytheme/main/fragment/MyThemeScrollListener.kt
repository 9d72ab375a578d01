/*
 * Closes the fragment's balloon, if it holds one, as soon as the theme list scrolls by any amount.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import androidx.recyclerview.widget.RecyclerView

internal class MyThemeScrollListener(private val fragment: MyThemeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.balloon?.dismiss()
    }
}
