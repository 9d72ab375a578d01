package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

internal class ErrorDialogRetryClickListener(
    private val dialog: ErrorDialog,
    private val canFinish: Boolean
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Passes the canFinish flag given at construction straight to dismiss.
        dialog.dismiss(canFinish)
    }
}
