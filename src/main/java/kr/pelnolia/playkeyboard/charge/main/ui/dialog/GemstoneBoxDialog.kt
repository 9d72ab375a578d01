/*
 * Shows a non-cancelable scratch-card dialog for a gemstone reward. It logs the view, parses the
 * "rewardItem" JSON argument, and wires up the close button and the scratch view's reveal
 * listener. That listener reads rewardItem back from this dialog when the reveal completes.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import com.google.gson.Gson
import app.charge.dialog.listeners.GemstoneBoxCloseClickListener
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogGemstoneBoxBinding

class GemstoneBoxDialog :
    BaseBindDialog<DialogGemstoneBoxBinding>(
        layoutId = R.layout.dialog_gemstone_box
    ) {

    override fun initView() {
        isCancelable = false

        withBinding {
            ActionChargeAnalytics.logMissionDialogView("gemstone-box")
            arguments?.getString("rewardItem")?.let {
                rewardItem = Gson().fromJson(it, RewardItem::class.java)
            }

            actionButton.setOnClickListener(GemstoneBoxCloseClickListener(this@GemstoneBoxDialog))
            scratchView.setRevealListener(GemstoneRevealListener(this, this@GemstoneBoxDialog))
        }
    }

    /**
     * Stays null when the argument is absent, and the reveal listener then falls back to an amount
     * of 2.
     */
    var rewardItem: RewardItem? = null
    companion object;
    override fun getScreenName(): String = "GemstoneBoxDialog"
}
