/*
 * Moves the cash charge selection forward by one, wrapping from the last model to the first.
 */
package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog

internal class CashChargeNextClickListener(private val dialog: CashChargeDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // With 3 models, index 1 becomes 2; at index 2 model 0 is picked; an empty list gives
        // null.
        val model =
            if (dialog.currentIndex >= dialog.modelList.size - 1) dialog.modelList.getOrNull(0) else dialog.modelList.getOrNull(++dialog.currentIndex)
        dialog.selectModel(model)
    }
}
