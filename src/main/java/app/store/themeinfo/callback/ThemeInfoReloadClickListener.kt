/*
 * On each click, ignores the clicked view and calls the static openRankWebView with the theme info
 * activity.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoReloadClickListener(private val themeInfoActivity: ThemeInfoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ThemeInfoActivity.openRankWebView(themeInfoActivity)
    }

}
