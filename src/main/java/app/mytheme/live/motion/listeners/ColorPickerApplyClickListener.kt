/*
 * Apply-button handler for the color picker dialog: it reports the picked color to the dialog's
 * apply listener, then closes the dialog.
 */
package app.mytheme.live.motion.listeners

import android.graphics.Color
import android.view.View
import kr.pelnolia.playkeyboard.databinding.DialogColorPickerBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.ColorPickerDialog

class ColorPickerApplyClickListener(
    private val binding: DialogColorPickerBinding,
    private val dialog: ColorPickerDialog
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val envelope = binding.colorPickerView.colorEnvelope
        // A transparent pick is not reported and a null apply listener is skipped; in every case
        // the dialog closes.
        if (envelope.color != Color.TRANSPARENT) {
            dialog.onClickApplyListener?.onApply(envelope.color)
        }

        dialog.dismiss()
    }

}
