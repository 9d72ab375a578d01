/*
 * Click listener that passes its activity to ThemeInfoActivity.shareTheme, ignoring the clicked
 * view.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class ThemeInfoShareClickListener(private val activity: ThemeInfoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ThemeInfoActivity.shareTheme(activity)
    }
}
