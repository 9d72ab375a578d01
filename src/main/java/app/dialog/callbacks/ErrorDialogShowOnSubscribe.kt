/*
 * Completable source that, on subscribe, builds the ErrorDialog's dialog from its dialogBuilder,
 * shows it and sets up its window. The emitter goes to an ErrorDialogDismissListener set on the
 * new dialog, and the dialog is stored back on errorDialog.dialog for other code to reach.
 */
package app.dialog.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class ErrorDialogShowOnSubscribe(private val errorDialog: ErrorDialog) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        // A view can have only one parent, so the reused layout is detached before the dialog is
        // built around it.
        if (errorDialog.layout.parent != null) {
            (errorDialog.layout.parent as ViewGroup).removeView(errorDialog.layout)
        }

        val dialog = errorDialog.dialogBuilder.create()

        // The check is repeated after create(), in case building the dialog attached the layout.
        if (errorDialog.layout.parent != null) {
            (errorDialog.layout.parent as ViewGroup).removeView(errorDialog.layout)
        }

        if (!dialog.isShowing) dialog.show()

        // window is read only after show(), so it is expected to exist here.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // The width is fixed at 264 dp converted to pixels, and the height follows the content.
        dialog.window!!.setLayout(CalculateUtils.dp2px(264f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setOnDismissListener(ErrorDialogDismissListener(errorDialog, emitter))

        errorDialog.dialog = dialog
    }
}
