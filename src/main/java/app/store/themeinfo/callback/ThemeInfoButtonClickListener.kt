/*
 * Click listener that only asks the activity to hide the keyboard; the clicked view itself is
 * ignored.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoButtonClickListener(private val activity: ThemeInfoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.hideKeyboard()
    }
}
