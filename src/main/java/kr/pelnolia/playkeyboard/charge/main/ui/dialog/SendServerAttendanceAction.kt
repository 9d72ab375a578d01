/*
 * Given the dialog's binding, this shows the progress bar and calls tryAttendanceCheck on the io
 * scheduler. It delivers the result or the error on the main thread to consumers that hold the
 * binding, payment type, count and dialog. The subscription is handed to the dialog's
 * autoDisposable.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.view.View
import app.charge.dialog.listeners.AttendanceErrorConsumer
import app.charge.dialog.listeners.AttendanceResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.databinding.DialogAttendanceStampBinding

class SendServerAttendanceAction(
    private val dialog: AttendanceStampDialog,
    private val paymentType: PaymentType,
    private val count: Int
) : (DialogAttendanceStampBinding) -> Unit {

    override fun invoke(binding: DialogAttendanceStampBinding) {
        // Shown before the request starts; nothing in this class hides it again.
        binding.progressBar.visibility = View.VISIBLE

        val maybe = RxNetworkHelper.getClient().tryAttendanceCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AttendanceResponseConsumer(
                    binding,
                    paymentType,
                    count,
                    dialog
                ),
                AttendanceErrorConsumer(binding, dialog)
            )

        // Adding the disposable ties the request to the dialog, so disposing autoDisposable
        // cancels a request still in flight before its consumers run.
        dialog.autoDisposable.add(
            maybe
        )
    }

}
