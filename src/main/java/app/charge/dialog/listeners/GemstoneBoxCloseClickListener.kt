package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemstoneBoxDialog
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

/**
 * Closes the opened gemstone box: refreshes my themes and cash, then dismisses the dialog.
 */
class GemstoneBoxCloseClickListener(private val dialog: GemstoneBoxDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        RxBus.publish(RxEvents.EventRefreshMyTheme())
        RxBus.publish(RxEvents.EventRefreshCash(true))
        dialog.dismiss()
    }
}
