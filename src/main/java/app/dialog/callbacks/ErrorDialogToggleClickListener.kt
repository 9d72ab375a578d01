/*
 * Click handler that dismisses the held ErrorDialog, passing the canFinish flag given at
 * construction unchanged.
 */
package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

class ErrorDialogToggleClickListener(private val dialog: ErrorDialog, private val canFinish: Boolean) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss(canFinish)
    }
}
