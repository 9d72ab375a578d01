/*
 * Shows a color picker in a bound dialog, starting from initialColor or white, and rebuilds the
 * picker's selector on every color change. initView sets up both buttons: the positive one only
 * dismisses, and the negative one is handed to ColorPickerApplyClickListener along with the bound
 * receiver and this dialog. Dismissing clears onClickApplyListener.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import app.mytheme.live.motion.listeners.ColorPickerApplyClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogColorPickerBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class ColorPickerDialog :
    BaseBindDialog<DialogColorPickerBinding>(R.layout.dialog_color_picker) {
    /**
     * The caller sets this before each showing; onDismiss resets it to null, so a reused dialog
     * needs it assigned again.
     */
    var onClickApplyListener: OnClickApplyListener? = null
    /**
     * Read only while initView runs, so it must be assigned before then; null keeps the white
     * fallback.
     */
    var initialColor: Int? = null

    fun interface OnClickApplyListener {
        fun onApply(@ColorInt color: Int)
    }

    override fun getScreenName(): String = "ColorPickerDialog"

    override fun initView() {
        withBinding(null).run {
            positiveButton.setOnClickListener { dismiss() }
            colorPickerView.run {
                setInitialColor(Color.WHITE)
                initialColor?.let {
                    setInitialColor(it)
                }
                // This resource selector stays until the color listener below replaces it.
                setSelectorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.color_picker_selector))
                // Redraw the selector as a white-bordered circle filled with the picked color
                setColorListener(ColorEnvelopeListener { envelope, _ ->
                    colorPickerView.setSelectorDrawable(GradientDrawable().apply {
                        // Width, height and corner radius use the same value, so the radius is at
                        // least half a side and the shape draws as a circle.
                        setSize(CalculateUtils.dp2px(20f).toInt(), CalculateUtils.dp2px(20f).toInt())
                        cornerRadius = CalculateUtils.dp2px(20f)
                        setStroke(CalculateUtils.dp2px(2f).toInt(), Color.WHITE)
                        // With a null envelope no fill color is set and only the white stroke is
                        // drawn.
                        envelope?.let {
                            setColor(it.color)
                        }
                    })
                })
            }
            negativeButton.setOnClickListener(ColorPickerApplyClickListener(this, this@ColorPickerDialog))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClickApplyListener = null
    }

    companion object
}
