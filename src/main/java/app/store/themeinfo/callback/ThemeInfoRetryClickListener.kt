/*
 * On each click, ignores the clicked view and passes the theme info activity to the static
 * openRankWebView.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoRetryClickListener internal constructor(private val themeInfoActivity: ThemeInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        ThemeInfoActivity.openRankWebView(themeInfoActivity)
    }


}
