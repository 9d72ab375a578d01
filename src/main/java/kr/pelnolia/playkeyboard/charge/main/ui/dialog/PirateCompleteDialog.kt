/*
 * Shows the result of the pirate rock-paper-scissors mission. initView reads the player's choice,
 * the reward and the bonus flag from arguments. It picks the pirate's hand from whether the amount
 * won is nonzero, animates the footer text, and posts a confetti runnable 4 seconds later. When a
 * bonus ad is queued and this is not a bonus round, tapping the content offers the bonus ad and
 * the subtitle claims the reward. Otherwise tapping dismisses. onRewardCompleted publishes refresh
 * events and then closes the dialog.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import app.charge.dialog.listeners.PirateCompleteBonusAdClickListener
import app.charge.dialog.listeners.PirateCompleteConfettiRunnable
import app.charge.dialog.listeners.PirateCompleteDismissClickListener
import app.charge.dialog.listeners.PirateCompleteRewardClickListener
import app.charge.dialog.listeners.PirateCompleteTextAnimatorListener
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ChargePreference
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogPirateCompleteBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class PirateCompleteDialog : BaseBindDialog<DialogPirateCompleteBinding>(
    R.layout.dialog_pirate_complete
) {

    /**
     * Holds a string resource id, one of the pirate_complete_*_result ids, not an index. It is 0
     * when the argument is missing.
     */
    var myChoice = 0
    var rewardItem: RewardItem? = null
    var isBonus: Boolean = false

    /**
     * Maps the player's hand plus the outcome to the footer hand. A win shows the hand the
     * player's choice beats (rock_win gives scissor), and a loss shows the hand that beats it
     * (rock_lose gives paper).
     */
    val resultStringIds = mapOf(
        "rock_win" to R.string.pirate_complete_scissor_result,
        "scissor_win" to R.string.pirate_complete_paper_result,
        "paper_win" to R.string.pirate_complete_rock_result,
        "rock_lose" to R.string.pirate_complete_paper_result,
        "scissor_lose" to R.string.pirate_complete_rock_result,
        "paper_lose" to R.string.pirate_complete_scissor_result
    )

    val choiceResIds = listOf(
        R.string.pirate_complete_scissor_result,
        R.string.pirate_complete_rock_result,
        R.string.pirate_complete_paper_result
    )

    /**
     * Looks up the fragment tagged "f0" on first access and caches that result, including null,
     * for the dialog's lifetime.
     */
    val freeChargeTabFragment: FreeChargeTabFragment? by lazy {
        parentFragmentManager.findFragmentByTag("f0") as? FreeChargeTabFragment
    }

    override fun initView() {
        isCancelable = false
        ActionChargeAnalytics.logMissionComplete("pirate")

        arguments?.apply {
            myChoice = getInt("me_value")
            getString("rewardItem")?.let {
                // If Gson yields null, return leaves initView early and skips all binding setup.
                rewardItem = Gson().fromJson(it, RewardItem::class.java) ?: return
            }
            isBonus = getBoolean("isBonus", false)
        }

        binding?.apply {
            // No queued bonus ad, or already a bonus round: only allow dismissing
            completed = freeChargeTabFragment?.bonusRewardAd?.adQueue.isNullOrEmpty() || isBonus
            val shouldShowDismiss = completed ?: return

            // An unrecognised choice gives an empty prefix, so the lookup keys become plain "win"
            // or "lose". The map lacks those keys, and getValue throws NoSuchElementException.
            val prefix = when (myChoice) {
                R.string.pirate_complete_rock_result -> "rock_"
                R.string.pirate_complete_paper_result -> "paper_"
                R.string.pirate_complete_scissor_result -> "scissor_"
                else -> ""
            }

            // A missing reward stops setup here. An amount of 0 means the round was lost.
            val amount = rewardItem?.amount ?: return
            // For example, amount 3 with paper gives the plural description and paper_win, so the
            // footer shows rock. Amount 0 with paper gives the lose text and paper_lose, so the
            // footer shows scissor.
            val footerRes = if (amount != 0) {
                val description =
                    getString(if (amount > 1) R.string.pirate_complete_result_desc_plurals else R.string.pirate_complete_result_desc_singular, amount)
                descriptionText.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                resultStringIds.getValue("${prefix}win")
            } else {
                descriptionText.text = getString(R.string.pirate_complete_result_lose_desc)
                resultStringIds.getValue("${prefix}lose")
            }

            actionText.text = getString(myChoice)
            // Rock is drawn at 44dp and the other hands at 50dp, converted to pixels. The footer
            // below follows the same rule.
            actionText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (myChoice == R.string.pirate_complete_rock_result) CalculateUtils.dp2px(44f) else CalculateUtils.dp2px(50f)
            )

            footerText.text = getString(footerRes)
            footerText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (footerRes == R.string.pirate_complete_rock_result) CalculateUtils.dp2px(44f) else CalculateUtils.dp2px(50f)
            )

            // Counts from 0 to 16 over 3 seconds. The listener receives each update together with
            // the footer resource id.
            ValueAnimator.ofInt(0, 16).apply {
                duration = 3000
                addUpdateListener(PirateCompleteTextAnimatorListener(footerRes, this@PirateCompleteDialog))
                start()
            }

            // In bonus mode, tapping the content starts the bonus ad flow for this amount. The
            // subtitle shows the formatted pirate interval and claims the reward.
            if (!shouldShowDismiss) {
                val interval = ChargePreference.getInstance().pirateInterval
                val timeText = kr.pelnolia.playkeyboard.util.CalculateUtils.formatNumber(interval)
                contentLayout.setOnClickListener(PirateCompleteBonusAdClickListener(this@PirateCompleteDialog, amount))
                subtitleText.text = getString(R.string.pirate_complete_reward_get_desc, timeText)
                subtitleText.setOnClickListener(PirateCompleteRewardClickListener(this@PirateCompleteDialog))
            } else {
                contentLayout.setOnClickListener(PirateCompleteDismissClickListener(this@PirateCompleteDialog))
            }

            // Fires 4 seconds after setup, which is after the 3-second footer animation has ended.
            // shouldShowDismiss and amount are handed to the runnable.
            Handler(Looper.getMainLooper()).postDelayed(
                PirateCompleteConfettiRunnable(this@PirateCompleteDialog, shouldShowDismiss, this, amount),
                4_000L
            )
        }
    }

    fun onRewardCompleted() {
        RxBus.publish(RxEvents.EventRefreshMyTheme())
        RxBus.publish(RxEvents.EventRefreshCash(true))
        dismiss()
    }

    companion object;
    override fun getScreenName(): String? = null
}
