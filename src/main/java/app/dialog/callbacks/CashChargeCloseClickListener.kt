/*
 * Closes the cash charge dialog. A registered close callback runs if the dialog has one; otherwise
 * MainActivity starts with an fcm_event extra of "charge". In both cases the dialog is dismissed.
 */
package app.dialog.callbacks

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog

internal class CashChargeCloseClickListener(private val dialog: CashChargeDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (dialog.hasCloseCallback) {
            dialog.closeCallback?.invoke()
        } else {
            // CLEAR_TASK together with NEW_TASK drops the existing activity stack, so MainActivity
            // becomes its root.
            dialog.startActivity(
                Intent(dialog.requireContext(), MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("fcm_event", "charge")
            )
        }
        // dismiss the dialog
        dialog.dismiss()
    }
}
