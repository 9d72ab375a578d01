/*
 * Closing only calls onRewardCompleted and logs nothing, unlike the reward and bonus-ad listeners.
 */
package app.charge.dialog.listeners

import android.view.View

import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog

class PirateCompleteDismissClickListener(private val dialog: PirateCompleteDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.onRewardCompleted()
    }
}
