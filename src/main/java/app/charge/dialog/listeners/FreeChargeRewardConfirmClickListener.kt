package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.FreeChargeRewardDialog

/**
 * Confirms the reward: refreshes my themes and cash, then closes the dialog.
 */
class FreeChargeRewardConfirmClickListener(private val dialog: FreeChargeRewardDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        FreeChargeRewardDialog.refreshRewardState(dialog)
    }
}
