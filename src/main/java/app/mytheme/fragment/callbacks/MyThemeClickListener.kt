/*
 * Hides the soft keyboard through MyThemeFragment whenever the view it is attached to is clicked.
 */
package app.mytheme.fragment.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class MyThemeClickListener(private val fragment: MyThemeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.hideKeyboard()
    }
}
