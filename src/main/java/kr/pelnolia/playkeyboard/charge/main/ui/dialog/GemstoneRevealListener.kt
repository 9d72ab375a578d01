/*
 * Handles scratch progress on the gemstone box. Once at least 80% of the cover is scratched, it
 * erases what is left inside a rounded rectangle, strokes a matching rounded border, and finishes
 * the reveal. On completion it logs the mission, shows the action button, sets a singular or
 * plural HTML title from the dialog's reward amount, and starts confetti.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import androidx.core.text.HtmlCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.charge.main.ui.customview.scratch.ScratchGemstoneBoxView
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.databinding.DialogGemstoneBoxBinding

class GemstoneRevealListener(
    private val binding: DialogGemstoneBoxBinding,
    private val dialog: GemstoneBoxDialog
) : ScratchGemstoneBoxView.IRevealListener {

    override fun onRevealProgress(view: ScratchGemstoneBoxView?, percent: Float) {
        // Once most of the surface is scratched, clear the rest and draw the border
        if (percent >= 0.8f && view != null) {
            val width = view.contentView.width
            val height = view.contentView.height

            val maskPaint = Paint()
            // CLEAR mode erases pixels instead of painting them, so this wipes the remaining
            // scratch layer with 48px corners.
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            view.canvas.drawRoundRect(
                0f, 0f,
                width.toFloat(),
                height.toFloat(),
                48f,
                48f,
                maskPaint
            )
            // Uses the same corner radius as the clear pass, so the border follows the edge of the
            // erased area.
            val radius = 48f

            val borderPaint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = 3f
                color = view.resources.getColor(kr.pelnolia.keyboardsdk.R.color.gray_all_white_gray)
            }
            view.canvas.drawRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                radius,
                radius,
                borderPaint
            )

            view.finishReveal()
            view.invalidate()
        }
    }

    override fun onRevealComplete(view: ScratchGemstoneBoxView?) {
        ActionChargeAnalytics.logMissionComplete("gemstone-box")
        binding.actionButton.visibility = View.VISIBLE
        // A missing reward falls back to 2, which selects the plural string. For example, an
        // amount of 1 picks the singular text and 3 picks the plural.
        val amount = dialog.rewardItem?.amount ?: 2
        val htmlText = dialog.getString(if (amount > 1) R.string.gemstone_box_result_plurals else R.string.gemstone_box_result_singular, amount)
        val style = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.titleText.text = style
        dialog.view?.invalidate()

        // requireContext throws if the dialog is no longer attached when the reveal completes.
        val context = dialog.requireContext()
        ConfettiUtil.showConfetti(binding.viewConfetti, context)
    }
}
