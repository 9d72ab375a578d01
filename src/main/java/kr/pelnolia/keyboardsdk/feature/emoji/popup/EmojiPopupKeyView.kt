/*
 * A single emoji key shown in a popup: it draws the emoji centred and fills the background while
 * pressed. Touches set keyPressed and call invalidate, and onDraw reads keyPressed and theme on
 * each redraw. Lifting the touch sends the emoji to keyboardActionListener. Without a theme color
 * nothing is drawn.
 */
package kr.pelnolia.keyboardsdk.feature.emoji.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import kr.pelnolia.keyboardsdk.theme.KeyPopupTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.util.CalculateUtils

@SuppressLint("ViewConstructor")
class EmojiPopupKeyView(context: Context) : View(context), View.OnTouchListener {

    companion object {
        const val TAG = "EmojiPopupKeyView"
    }

    /** If pressed key with a popup then it will be true */
    var keyPressed = false

    /** Paint for key text */
    val paint = Paint()

    /** Nearby miniKey's Index */
    var nearByMiniKeyIndex = -1

    /** Theme of key popup */
    var theme: KeyPopupTheme? = null

    var emojiKey: String? = null

    /** Listener notified with the emoji text when the key is released */
    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null

    private val bounds: Rect = Rect()
    val textSize: Float = CalculateUtils.sp2px(36f)

    init {
        isClickable = true
        setOnTouchListener(this)
    }

    private fun drawBackground(canvas: Canvas) {
        if (keyPressed && theme?.color != null) {
            canvas.drawColor(theme?.color!!)
        }
    }

    private fun drawText(canvas: Canvas) {
        var color = theme?.color
        if (keyPressed) {
            // While pressed, the text uses colorSelected instead of the color that now fills the
            // background; if colorSelected is null it keeps color.
            theme?.colorSelected?.let { color = it }
        }

        val label = this.emojiKey
        if (color == null || label == null || label.isEmpty() || label.isBlank()) {
            return
        }

        paint.color = color!!
        paint.isAntiAlias = true
        paint.textSize = CalculateUtils.sp2px(30f)
        paint.getTextBounds(label, 0, label.length, bounds)
        // The bounds are measured at the origin, so subtracting left and bottom centres the glyph
        // itself. For example, width 100 with bounds width 40 and left 2 gives x = 28.
        val textX = (width - bounds.width()) / 2.0f - bounds.left
        // drawText takes a baseline. Height 100, bounds height 40 and bottom 5 give y = 65.
        val textY = (height + bounds.height()) / 2.0f - bounds.bottom

        canvas.drawText(label, textX, textY, paint)
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawText(canvas)
    }

    /**
     * Every action returns true, so this view consumes the whole gesture, moves included.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                keyPressed = true
                invalidate()
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                keyPressed = false
                invalidate()

                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
                keyPressed = false

                performClick()
                // The listener gets emojiKey as it stands, which may be null.
                keyboardActionListener?.onText(emojiKey)

                invalidate()
                return true
            }

            else -> {
                return true
            }
        }
    }
}
