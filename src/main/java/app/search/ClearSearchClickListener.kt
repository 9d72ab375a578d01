/*
 * Clears the search field and brings up the keyboard when clicked, so a new query can be typed
 * right away.
 */
package app.search

import android.view.View
import android.widget.EditText
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity

class ClearSearchClickListener(
    private val rootActivity: BaseSearchActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        rootActivity.showKeyboard()
        (rootActivity.findViewById<EditText>(R.id.et_search)).setText("")
    }
}
