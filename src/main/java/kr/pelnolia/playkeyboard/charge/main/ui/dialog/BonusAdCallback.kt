/*
 * Gives the bonus reward ad its callback: when the ad reports a reward, it asks the tab fragment
 * to charge this item again.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import kr.pelnolia.playkeyboard.common.func.ad.PlayRewardAd

class BonusAdCallback(private val dialog: FreeChargeRewardDialog, private val itemId: String) : PlayRewardAd.PlayRewardAdCallback {
    override fun onRewarded(totalReward: Int) {
        dialog.getTabFragment()?.requestFreeChargeById(itemId, true)
    }

}
