package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.BonusAdCallback
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.FreeChargeRewardDialog

/**
 * Takes the bonus offer of item itemId: shows the bonus reward ad, whose reward requests the item
 * again as a bonus, then refreshes my themes and cash and closes the dialog.
 */
class FreeChargeBonusAdClickListener(
    private val dialog: FreeChargeRewardDialog,
    private val itemId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.getTabFragment()?.bonusRewardAd?.show(BonusAdCallback(dialog, itemId))
        FreeChargeRewardDialog.refreshRewardState(dialog)
    }
}
