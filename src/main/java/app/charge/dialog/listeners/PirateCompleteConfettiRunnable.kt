/*
 * When run, reveals the completion dialog's content. The description and content layout are always
 * shown, the subtitle only for non-bonus results, and confetti only when a reward item exists with
 * a positive amount. invalidateAll then refreshes the bindings.
 */
package app.charge.dialog.listeners

import android.view.View

import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ConfettiUtil
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog
import kr.pelnolia.playkeyboard.databinding.DialogPirateCompleteBinding

class PirateCompleteConfettiRunnable(private val dialog: PirateCompleteDialog, private val isBonus: Boolean, private val binding: DialogPirateCompleteBinding, private val rewardAmount: Int) : Runnable {
    override fun run() {
        (dialog.binding as DialogPirateCompleteBinding).descriptionText.visibility = View.VISIBLE
        (dialog.binding as DialogPirateCompleteBinding).contentLayout.visibility = View.VISIBLE
        if (!isBonus) {
            binding.subtitleText.visibility = View.VISIBLE
        }
        // A rewardAmount of 0 skips the confetti even when rewardItem is set.
        if (dialog.rewardItem != null && rewardAmount > 0) {
            ConfettiUtil.showConfetti(binding.viewConfetti, dialog.requireContext())
        }
        (dialog.binding as DialogPirateCompleteBinding).invalidateAll()
    }

}
