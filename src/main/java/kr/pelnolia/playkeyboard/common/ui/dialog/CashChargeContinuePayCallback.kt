package kr.pelnolia.playkeyboard.common.ui.dialog

/**
 * The pay-continue sheet's continue action: the charge dialog goes on to the pay type choice.
 */
class CashChargeContinuePayCallback(private val dialog: CashChargeDialog) : () -> Unit {
    override fun invoke() {
        dialog.proceedToPay()
    }
}
