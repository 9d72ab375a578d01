package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.media.AudioAttributes
import android.media.SoundPool
import android.view.View
import androidx.core.text.HtmlCompat
import app.charge.dialog.listeners.ParrotDialogTouchListener
import app.charge.dialog.listeners.ParrotRefreshCashClickListener
import com.google.gson.Gson
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogParrotBinding

/**
 * The parrot free item: the user rubs or taps the parrot (ParrotDialogTouchListener) until the
 * rubbing speed adds up past velocityThreshold or the taps reach tapLimit; then the reward
 * ("rewardItem", a RewardItem as JSON) is shown with confetti and the button closes the dialog.
 */
class ParrotDialog : BaseBindDialog<DialogParrotBinding>(R.layout.dialog_parrot) {
    var rewardItem: RewardItem? = null
    var tapCount = 0
    val tapLimit = 30
    var accumulatedVelocity = 0f
    val velocityThreshold = 300f
    var isAnimating = false
    /** Sound played with each wobble; null while none is loaded into soundPool. */
    var soundId: Int? = null
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
        .build()
    private var goalReached = false

    override fun getScreenName(): String = "ParrotDialog"

    override fun initView() {
        isCancelable = false
        ActionChargeAnalytics.logMissionDialogView("parrot")
        arguments?.getString("rewardItem")?.let { rewardItem = Gson().fromJson(it, RewardItem::class.java) }
        binding?.apply {
            actionButton.visibility = View.INVISIBLE
            ivBird.setOnTouchListener(ParrotDialogTouchListener(this@ParrotDialog))
            actionButton.setOnClickListener(ParrotRefreshCashClickListener(this@ParrotDialog))
        }
    }

    override fun onDestroy() {
        soundPool.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Ends the game once: stops listening to the parrot and shows the reward and the close button.
         */
        fun onTouchGoalReached(dialog: ParrotDialog) {
            if (dialog.goalReached) return
            dialog.goalReached = true
            ActionChargeAnalytics.logMissionComplete("parrot")
            dialog.binding?.apply {
                ivBird.setOnTouchListener(null)
                ivBird.clearAnimation()
                dialog.rewardItem?.let { reward ->
                    val text = when (reward.type) {
                        PaymentType.CANDY -> dialog.getString(if (reward.amount > 1) R.string.free_candy_get_dialog_desc_more else R.string.free_candy_get_dialog_desc, reward.amount)
                        else -> dialog.getString(if (reward.amount > 1) R.string.free_gemstone_get_dialog_descmore else R.string.free_gemstone_get_dialog_desc, reward.amount)
                    }
                    titleText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                actionButton.visibility = View.VISIBLE
                ConfettiUtil.showConfetti(viewConfetti, dialog.requireContext())
            }
        }
    }
}
