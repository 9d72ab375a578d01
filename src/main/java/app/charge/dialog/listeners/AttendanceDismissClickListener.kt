/*
 * Click listener that closes the attendance stamp dialog by calling its dismiss on every click of
 * the view it is attached to.
 */
package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.AttendanceStampDialog

class AttendanceDismissClickListener constructor(val dialog: AttendanceStampDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.run {
            dismiss()
        }
    }

}
