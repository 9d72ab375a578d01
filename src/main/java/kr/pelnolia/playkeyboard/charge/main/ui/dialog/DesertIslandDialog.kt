/*
 * initView reads the reward from the arguments and fills the text and image from its type and
 * amount. It logs the dialog view and, only when a reward is present, the mission completion. The
 * button is wired to publish the refresh events before it closes the dialog.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.view.View
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogDesertIslandBinding
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

/**
 * The desert-island free item: shows what the island gave ("rewardItem", a RewardItem as JSON)
 * with confetti; the button refreshes my themes and cash and closes the dialog.
 */
class DesertIslandDialog : BaseBindDialog<DialogDesertIslandBinding>(R.layout.dialog_desert_island) {
    var rewardItem: RewardItem? = null
    var isBonus: Boolean = false

    override fun getScreenName(): String = "DesertIslandDialog"

    override fun initView() {
        // The dialog cannot be cancelled, so the button is the way to close it.
        isCancelable = false
        ActionChargeAnalytics.logMissionDialogView("desert-island")
        arguments?.apply {
            getString("rewardItem")?.let { rewardItem = Gson().fromJson(it, RewardItem::class.java) }
            isBonus = getBoolean("isBonus")
        }
        binding?.apply {
            val reward = rewardItem
            // Without a reward argument, the text and image keep their layout defaults, and there
            // is no completion log and no confetti.
            if (reward != null) {
                // An amount above 1 picks the plural string: amount 1 uses
                // free_candy_get_dialog_desc and amount 3 uses free_candy_get_dialog_desc_more.
                // Any type other than CANDY is worded as gemstones.
                val text = when (reward.type) {
                    PaymentType.CANDY -> getString(if (reward.amount > 1) R.string.free_candy_get_dialog_desc_more else R.string.free_candy_get_dialog_desc, reward.amount)
                    else -> getString(if (reward.amount > 1) R.string.free_gemstone_get_dialog_descmore else R.string.free_gemstone_get_dialog_desc, reward.amount)
                }
                textViewDesc.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // In the same way, any type other than CANDY shows the gem image.
                imageView.setImageResource(if (reward.type == PaymentType.CANDY) R.drawable.img_candy else R.drawable.img_gem)
                ActionChargeAnalytics.logMissionComplete("desert-island")
                ConfettiUtil.showConfetti(viewKonfetti, requireContext())
            }
            button.setOnClickListener(View.OnClickListener {
                RxBus.publish(RxEvents.EventRefreshMyTheme())
                RxBus.publish(RxEvents.EventRefreshCash(true))
                dismiss()
            })
        }
    }

    companion object
}
