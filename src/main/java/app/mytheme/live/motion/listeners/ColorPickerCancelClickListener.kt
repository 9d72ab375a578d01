/*
 * Cancel-button handler for the color picker dialog that closes it without reporting any color.
 */
package app.mytheme.live.motion.listeners

import android.view.View
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.ColorPickerDialog

class ColorPickerCancelClickListener(private val dialog: ColorPickerDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
