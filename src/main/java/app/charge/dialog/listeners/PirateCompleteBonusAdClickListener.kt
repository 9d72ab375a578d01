/*
 * Handles the bonus-ad button on the pirate completion dialog. It asks the fragment's
 * bonusRewardAd to show with a PirateCompleteBonusCallback tagged with the PIRATE attribute id,
 * finishes through onRewardCompleted, then logs a bonus click using the constructor's amount.
 */
package app.charge.dialog.listeners

import android.view.View

import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteBonusCallback
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics

class PirateCompleteBonusAdClickListener(
    private val dialog: PirateCompleteDialog,
    private val amount: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val attributeId = ChargeItem.FreeItemAttribute.PIRATE.id
        val fragment = dialog.freeChargeTabFragment
        // If freeChargeTabFragment or its ad is null, no ad is shown, but the dialog still
        // completes and logs.
        fragment?.bonusRewardAd?.show(
            PirateCompleteBonusCallback(dialog, attributeId)
        )
        dialog.onRewardCompleted()
        val rewardItem = dialog.rewardItem
        if (rewardItem != null) {
            ActionChargeAnalytics.logRewardBonusClick(
                ChargeItem.FreeItemAttribute.PIRATE.id,
                rewardItem.type.name,
                amount.toString()
            )
        }
    }
}
