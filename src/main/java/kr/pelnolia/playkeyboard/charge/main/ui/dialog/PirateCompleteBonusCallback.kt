/*
 * When the bonus ad grants its reward, asks the dialog's free charge tab, if found, to request the
 * charge for key with true.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import kr.pelnolia.playkeyboard.common.func.ad.PlayRewardAd

class PirateCompleteBonusCallback(
    private val dialog: PirateCompleteDialog,
    private val key: String
) :
    PlayRewardAd.PlayRewardAdCallback {
    override fun onRewarded(rewardAmount: Int) {
        dialog.freeChargeTabFragment?.requestFreeChargeById(key, true)
    }
}
