/*
 * Dismisses the my-words dialog on each click, whichever view was clicked.
 */
package setting.main.ui.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.main.ui.MyWordsDialog

class MyWordsDismissListener(
    private val dialog: MyWordsDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
