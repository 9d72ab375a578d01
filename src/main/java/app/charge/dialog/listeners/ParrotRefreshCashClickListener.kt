/*
 * On click, publishes a cash-refresh event with true on RxBus, then dismisses the parrot dialog.
 */
package app.charge.dialog.listeners

import android.view.View

import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ParrotDialog
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class ParrotRefreshCashClickListener(private val dialog: ParrotDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        RxBus.publish(RxEvents.EventRefreshCash(true))
        dialog.dismiss()
    }
}
