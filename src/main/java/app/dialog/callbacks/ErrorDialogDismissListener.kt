/*
 * When an error dialog is dismissed, its layout is detached from any parent view and the
 * Completable emitter completes, which releases subscribers waiting on the dialog.
 */
package app.dialog.callbacks

import android.content.DialogInterface
import android.view.ViewGroup
import io.reactivex.CompletableEmitter
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

internal class ErrorDialogDismissListener(
    private val dialog: ErrorDialog,
    private val emitter: CompletableEmitter
) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // The null check lets dismissal proceed when the layout was never attached.
        if (this.dialog.layout.parent != null) {
            (this.dialog.layout.parent as ViewGroup).removeView(this.dialog.layout)
        }
        emitter.onComplete()
    }
}
