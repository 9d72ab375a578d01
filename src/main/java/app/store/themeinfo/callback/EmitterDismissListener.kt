package app.store.themeinfo.callback

import android.content.DialogInterface
import io.reactivex.SingleEmitter

/**
 * Dismiss listener that emits false to the given emitter.
 */
class EmitterDismissListener(private val emitter: SingleEmitter<Boolean>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Dismissal always reports false. Later calls after the first emission are ignored by the
        // emitter.
        emitter.onSuccess(false)
    }
}
