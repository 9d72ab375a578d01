/*
 * Holds the stamp book dialog so that any click, whichever view it came from, dismisses it.
 */
package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog

/**
 * Closes the stamp book.
 */
class StampBookCloseClickListener(private val dialog: StampBookDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
