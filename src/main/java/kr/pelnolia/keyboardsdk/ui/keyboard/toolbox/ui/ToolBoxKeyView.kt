/*
 * Draws one ToolBoxKey inside the view's own bounds. Setting toolBoxKey or isKeyPressed redraws
 * the cell at once, while theme and isShifted take effect only at the next redraw. onDraw fills
 * the pressed background first. It then draws either the icon, which wins over any label, or the
 * label.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kr.pelnolia.keyboardsdk.theme.KeyPopupTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView

/**
 * One cell of a tool box popup: the entry's icon, or its label (upper case while shifted), on
 * the selected colour while the finger is on it.
 */
class ToolBoxKeyView(context: Context) : View(context) {
    var toolBoxKey: ToolBoxKey? = null
        set(value) {
            field = value
            invalidate()
        }
    var theme: KeyPopupTheme? = null
    var isShifted = false
    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null
    var isKeyPressed = false
        set(value) {
            field = value
            invalidate()
        }
    var nearByMiniKeyIndex = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val key = toolBoxKey ?: return
        // Without a theme, the content is drawn in black and the pressed fill is light grey.
        val textColor = theme?.color ?: Color.BLACK
        if (isKeyPressed) {
            paint.color = theme?.colorSelected ?: Color.LTGRAY
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
        val icon = key.icon
        if (icon != null) {
            // The icon is a centred square of 60% of the shorter side; a 100x80 cell gives a
            // 48-pixel icon at left 26, top 16.
            val size = (minOf(width, height) * 0.6f).toInt()
            val left = (width - size) / 2
            val top = (height - size) / 2
            icon.setBounds(left, top, left + size, top + size)
            icon.setTint(textColor)
            icon.draw(canvas)
            return
        }
        val label = key.label ?: return
        paint.color = textColor
        val shown = if (isShifted) label.uppercase() else label
        paint.textSize = height * 0.4f
        val room = width * 0.9f
        val needed = paint.measureText(shown)
        // The text starts at 40% of the height and shrinks in proportion when wider than 90% of
        // the width: a label measuring 120 in a 100-wide cell is scaled by 90/120.
        if (needed > room) paint.textSize *= room / needed
        // Subtracting half of descent plus ascent puts the text's vertical middle on the cell's
        // centre line.
        canvas.drawText(shown, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
}
