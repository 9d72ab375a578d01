/*
 * Reacts to the result of an activity launched from the cash charge dialog. Code 999 only
 * dismisses the dialog. Code 1000 reports 0 to the result callback, posts a cash refresh event
 * through RxBus and dismisses. Any other code leaves the dialog open.
 */
package app.dialog.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import helpers.CommonHelpers
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.keyboardsdk.rx.RxBus

internal class CashChargeResultCallback(private val dialog: CashChargeDialog) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            999 -> {
                // dismiss the dialog
                dialog.dismiss()
            }

            1000 -> {
                // The callback is optional; when it is null, only the refresh and the dismiss
                // happen.
                dialog.resultCallback?.invoke(0)
                CommonHelpers.postRefreshCashEvent(false, 1, RxBus)
                dialog.dismiss()
            }
        }
    }
}
