/*
 * RxJava Consumer for failures of the attendance stamp request, holding the dialog's view binding
 * so it can update the progress bar while running in the dialog's scope.
 */
package app.charge.dialog.listeners

import android.view.View
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.AttendanceStampDialog
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.databinding.DialogAttendanceStampBinding

/**
 * Error path: hides the progress bar, logs the throwable, calls dismiss(false) on
 * ErrorDialog.getInstance, then dismisses the dialog.
 */
class AttendanceErrorConsumer constructor(val binding : DialogAttendanceStampBinding, val dialog : AttendanceStampDialog) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        dialog.run {
            // The label makes the consumer's own binding be used rather than any binding member of
            // the dialog, which is the nearer receiver inside run.
            this@AttendanceErrorConsumer.binding.progressBar.visibility = View.INVISIBLE

            logger.log(error)
            ErrorDialog.getInstance(requireContext())
                .dismiss(false)

            dismiss()
        }

    }
}
