/*
 * Moves the cash charge selection back by one, wrapping from the first model to the last.
 */
package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.CashChargeListViewModel

internal class CashChargePrevClickListener(private val dialog: CashChargeDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val model: CashChargeListViewModel?
        if (dialog.currentIndex <= 0) {
            val index = dialog.modelList.size - 1
            model = dialog.modelList.getOrNull(index)
        } else {
            val index = --dialog.currentIndex
            model = dialog.modelList.getOrNull(index)
        }
        dialog.selectModel(model)
    }
}
