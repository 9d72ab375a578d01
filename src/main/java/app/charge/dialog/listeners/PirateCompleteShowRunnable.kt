/*
 * When run, replaces the pirate dialog with a PirateCompleteDialog. Its arguments carry meValue,
 * isBonus and, when present, the reward item as JSON under rewardItem. The new dialog is shown on
 * the same parent fragment manager under the tag PirateComplete before this dialog dismisses
 * itself.
 */
package app.charge.dialog.listeners

import android.os.Bundle

import helpers.CommonHelpers
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateDialog

class PirateCompleteShowRunnable(private val meValue: Int, private val dialog: PirateDialog) : Runnable {
    override fun run() {
        val rewardItem = dialog.rewardItem
        val isBonus = dialog.isBonus
        val completeDialog = PirateCompleteDialog()
        val args = Bundle()
        args.putInt("me_value", meValue)
        rewardItem?.let {
            CommonHelpers.putRewardJson(it, args, "rewardItem")
        }
        args.putBoolean("isBonus", isBonus)
        completeDialog.arguments = args
        val fragmentManager = dialog.parentFragmentManager
        completeDialog.show(fragmentManager, "PirateComplete")
        dialog.dismiss()
    }
}
