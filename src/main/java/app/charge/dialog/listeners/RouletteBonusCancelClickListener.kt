/*
 * Handles declining the roulette bonus. It logs the cancel with the current reward's type and
 * amount when a reward item exists, then refreshes the dialog's rewards.
 */
package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics

class RouletteBonusCancelClickListener constructor(val dialog : RouletteDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.apply {
            rewardItem?.run {
                ActionChargeAnalytics.logRewardBonusCancelClick(
                    ChargeItem.FreeItemAttribute.ROULETTE.id, type.name, amount.toString()
                )
            }
            // Runs even when rewardItem is null, so the refresh does not depend on the log.
            refreshRewards()
        }
    }
}
