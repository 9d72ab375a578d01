package app.charge.dialog.listeners

import android.view.View
import androidx.core.text.HtmlCompat
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ConfettiUtil
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.databinding.DialogRouletteBinding

/**
 * Shows the spin's result once the wheel has stopped: the reward (with confetti) or the miss, and
 * the button row. With shouldQuit (no bonus ad on offer) the bonus-decline line stays hidden.
 */
class RouletteResultRunnable(
    private val dialog: RouletteDialog,
    private val binding: DialogRouletteBinding,
    private val shouldQuit: Boolean
) : Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        val amount = dialog.rewardItem?.amount ?: 0
        binding.resultText.text = if (amount > 0) {
            HtmlCompat.fromHtml(
                dialog.getString(if (amount > 1) R.string.roulette_result_plurals else R.string.roulette_result_singular, amount),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            dialog.getString(R.string.roulette_result_fail)
        }
        binding.resultText.visibility = View.VISIBLE
        binding.titleText.visibility = if (shouldQuit) View.GONE else View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        if (amount > 0) {
            ConfettiUtil.showConfetti(binding.confettiView, dialog.requireContext())
        }
    }
}
