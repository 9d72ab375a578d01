/*
 * Hosts the choice step of the pirate rock-paper-scissors mission. initView reads the reward JSON
 * and the bonus flag from arguments, wires the three text click listeners, and logs the view.
 * onChoiceSelected acts only on the first tap. It locks further choices, maps the tapped container
 * to its result string id, shakes the view, and 700ms later runs PirateCompleteShowRunnable with
 * that id.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import com.google.gson.Gson
import app.charge.dialog.listeners.PirateCompleteShowRunnable
import app.charge.dialog.listeners.PirateDialogClickListener
import app.charge.dialog.listeners.PirateDialogClickListener2
import app.charge.dialog.listeners.PirateChoiceClickListener
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogPirateBinding

class PirateDialog : BaseBindDialog<DialogPirateBinding>(
    R.layout.dialog_pirate
) {

    var selectedChoice: Int? = null
    var rewardItem: RewardItem? = null
    var isBonus: Boolean = false
    /**
     * Set by the first choice and never cleared here, so every later tap is ignored for the
     * dialog's lifetime.
     */
    var choiceLocked = false

    override fun initView() {
        isCancelable = false
        binding?.apply {
            arguments?.getString("rewardItem")?.let {
                rewardItem = Gson().fromJson(it, RewardItem::class.java)
            }
            arguments?.apply {
                isBonus = getBoolean("isBonus")
            }
            primaryText.setOnClickListener(PirateDialogClickListener2(this@PirateDialog))
            secondaryText.setOnClickListener(PirateChoiceClickListener(this@PirateDialog))
            tertiaryText.setOnClickListener(PirateDialogClickListener(this@PirateDialog))

            ActionChargeAnalytics.logMissionDialogView("pirate")
        }
    }

    fun onChoiceSelected(view: View) {
        if (choiceLocked) return
        choiceLocked = true

        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        // Choices are string resource ids, not indices. A view with any other id yields null,
        // which still locks the dialog but starts nothing.
        val choice = when (view.id) {
            R.id.paper_container -> R.string.pirate_complete_paper_result
            R.id.rock_container -> R.string.pirate_complete_rock_result
            R.id.scissor_container -> R.string.pirate_complete_scissor_result
            else -> null
        }
        selectedChoice = choice
        if (choice != null) {
            val updatedChoice = choice
            // Shakes horizontally by up to 8px, through 4 cycles over 600ms.
            val shakeAnimation =
                TranslateAnimation(0f, 8f, 0f, 0f).apply {
                    duration = 600
                    interpolator = CycleInterpolator(4f)
                }
            view.startAnimation(shakeAnimation)
            // The 700ms delay lets the 600ms shake finish before the next step runs.
            view.postDelayed(PirateCompleteShowRunnable(updatedChoice, this), 700)
        }
    }

    companion object;
    override fun getScreenName(): String? = null
}
