/*
 * On an ad reward, asks the dialog's free-charge fragment, if found, to request the charge for
 * this tag with true.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import kr.pelnolia.playkeyboard.common.func.ad.PlayRewardAd

class RouletteBonusRewardCallback(val dialog: RouletteDialog, val tag: String) :
    PlayRewardAd.PlayRewardAdCallback {
    override fun onRewarded(amount: Int) {
        dialog.getFreeChargeTabFragment().let {
            it?.requestFreeChargeById(tag, true)
        }
    }
}
