package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.FreeChargeRewardDialog

/**
 * Declines the bonus offer of item itemId (wait for the next round instead): refreshes my themes
 * and cash, and closes the dialog.
 */
class FreeChargeItemClickListener(
    private val dialog: FreeChargeRewardDialog,
    private val itemId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FreeChargeRewardDialog.refreshRewardState(dialog)
    }
}
