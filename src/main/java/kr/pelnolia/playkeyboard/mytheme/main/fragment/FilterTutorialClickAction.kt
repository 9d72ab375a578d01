/*
 * Click handler that opens the fragment's filter dialog, whichever view was clicked.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.view.View

internal class FilterTutorialClickAction(private val fragment: MyThemeFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.showFilterDialog()
    }
}
