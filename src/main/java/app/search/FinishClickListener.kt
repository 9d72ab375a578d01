/*
 * Closes the search activity by calling finish on it when the view is clicked.
 */
package app.search

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity

class FinishClickListener(
    private val rootActivity: BaseSearchActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        rootActivity.finish()
    }
}
