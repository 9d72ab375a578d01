/*
 * Click listener that forwards the clicked view to the PirateDialog's onChoiceSelected, letting
 * the dialog tell which choice was pressed.
 */
package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateDialog

class PirateChoiceClickListener constructor(val dialog : PirateDialog) : View.OnClickListener {
    override fun onClick(v : View) {
        dialog.apply {
            onChoiceSelected(v)
        }
    }
}
