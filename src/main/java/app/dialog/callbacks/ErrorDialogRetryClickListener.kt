package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

internal class ErrorDialogRetryClickListener(
    private val dialog: ErrorDialog,
    private val isRetry: Boolean
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Passes the retry flag given at construction straight to dismiss.
        dialog.dismiss(isRetry)
    }
}
