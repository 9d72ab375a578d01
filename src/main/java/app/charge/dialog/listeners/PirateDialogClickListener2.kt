/*
 * Forwards every click to the pirate dialog's onChoiceSelected with the clicked view.
 */
package app.charge.dialog.listeners

import android.view.View

import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateDialog

class PirateDialogClickListener2(private val dialog: PirateDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.onChoiceSelected(v)
    }
}
