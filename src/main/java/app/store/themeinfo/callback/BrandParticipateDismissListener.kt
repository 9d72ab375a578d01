/*
 * Completes the waiting Single with false whenever the dialog is dismissed, however the dismissal
 * happens.
 */
package app.store.themeinfo.callback

import android.content.DialogInterface
import io.reactivex.SingleEmitter

class BrandParticipateDismissListener(private val emitter: SingleEmitter<Boolean>) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        emitter.onSuccess(false)
    }

}
