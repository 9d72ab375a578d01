/*
 * Handles declining the bonus. When rewardItem exists, it logs a cancel event with the PIRATE id
 * and the item's type name and amount. It then calls onRewardCompleted whether or not anything was
 * logged.
 */
package app.charge.dialog.listeners

import android.view.View

import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics

class PirateCompleteRewardClickListener(private val dialog: PirateCompleteDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val rewardItem = dialog.rewardItem
        if (rewardItem != null) {
            ActionChargeAnalytics.logRewardBonusCancelClick(
                ChargeItem.FreeItemAttribute.PIRATE.id,
                rewardItem.type.name,
                rewardItem.amount.toString()
            )
        }
        dialog.onRewardCompleted()
    }
}
