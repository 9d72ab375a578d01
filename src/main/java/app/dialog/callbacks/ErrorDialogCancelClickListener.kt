package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

internal class ErrorDialogCancelClickListener(
    private val dialog: ErrorDialog,
    private val canFinish: Boolean
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The canFinish flag is passed to dismiss unchanged.
        dialog.dismiss(canFinish)
    }
}
