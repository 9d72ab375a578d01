/*
 * Handles a tap on the roulette bonus offer. It logs the bonus click with the current reward's
 * type and amount, shows the free charge tab's bonus reward ad with a RouletteBonusRewardCallback
 * bound to this dialog and the roulette attribute id, then refreshes the dialog's rewards.
 */
package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteBonusRewardCallback
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics

class RouletteBonusAdClickListener constructor(val dialog : RouletteDialog) : View.OnClickListener {
    override fun onClick(v : View?) {
        dialog.apply {
            // With no rewardItem the log is skipped, but the ad is still shown.
            rewardItem?.run {
                ActionChargeAnalytics.logRewardBonusClick(
                    ChargeItem.FreeItemAttribute.ROULETTE.id, type.name, amount.toString()
                )
            }
            val attribute = ChargeItem.FreeItemAttribute.ROULETTE.id
            // If the free charge tab fragment or its bonus ad is null, no ad is shown and the
            // refresh below still runs.
            getFreeChargeTabFragment()?.bonusRewardAd?.show(
                RouletteBonusRewardCallback(
                    this, attribute
                )
            )
            // The refresh runs right after show is called, not when the ad finishes; any reward
            // handling is left to the callback.
            refreshRewards()
        }

    }

}
