/*
 * Paints an opaque cover bitmap over the child views and clears it along the finger's path, so the
 * box underneath shows through the cleared pixels. The cover is created in onSizeChanged, drawn
 * last in dispatchDraw, erased in onTouchEvent, and measured by scratchedPercent after each move
 * and each lift. Once finishReveal sets revealed, the view stops taking touches, and a resize
 * leaves the new cover empty.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.customview.scratch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A gemstone box under a scratch cover. The finger wipes the cover off; after each stroke the
 * listener gets the wiped share (0..1) of the cover, and finishReveal ends the scratching and
 * reports the reveal once.
 */
class ScratchGemstoneBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface IRevealListener {
        fun onRevealProgress(view: ScratchGemstoneBoxView?, percent: Float)
        fun onRevealComplete(view: ScratchGemstoneBoxView?)
    }

    /** The box under the cover: the first child, or this view when it has none. */
    val contentView: View
        get() = if (childCount > 0) getChildAt(0) else this

    private var coverBitmap: Bitmap? = null
    lateinit var canvas: Canvas
        private set

    /**
     * CLEAR mode makes every pixel under the stroke fully transparent, and a transparent pixel is
     * what scratchedPercent counts as wiped.
     */
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // The width is 40 dp converted to pixels, so at density 3.0 a stroke is 120 px wide.
        strokeWidth = 40f * resources.displayMetrics.density
    }
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private var revealListener: IRevealListener? = null
    private var revealed = false

    init {
        setWillNotDraw(false)
    }

    fun setRevealListener(listener: IRevealListener?) {
        revealListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        // Each size change replaces the cover and its canvas, so wipes made before a resize are
        // lost. A zero width or height returns early and keeps the old cover.
        coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
            canvas = Canvas(it)
            if (!revealed) canvas.drawColor(COVER_COLOR)
        }
    }

    /**
     * Children are drawn first and the cover on top of them, so the box shows only through the
     * wiped holes.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        coverBitmap?.let { canvas.drawBitmap(it, 0f, 0f, bitmapPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false before the cover exists or after the reveal lets the touch go to other
        // views. Otherwise every action returns true, so the later events of the gesture keep
        // coming here.
        if (revealed || coverBitmap == null) return false
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(x, y)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // The last touch point is the control point and the midpoint to the new point is
                // the end point, which smooths the stroke. The whole path since ACTION_DOWN is
                // cleared again, and that changes nothing that is already transparent.
                path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f)
                lastX = x
                lastY = y
                canvas.drawPath(path, erasePaint)
                invalidate()
                revealListener?.onRevealProgress(this, scratchedPercent())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.lineTo(x, y)
                canvas.drawPath(path, erasePaint)
                path.reset()
                invalidate()
                revealListener?.onRevealProgress(this, scratchedPercent())
            }
        }
        return true
    }

    /**
     * Ends scratching: the cover stays as the listener left it, and onRevealComplete is told once.
     */
    fun finishReveal() {
        if (revealed) return
        revealed = true
        revealListener?.onRevealComplete(this)
    }

    fun isRevealed(): Boolean = revealed

    /** Share of the cover already wiped, sampled on a grid. */
    private fun scratchedPercent(): Float {
        val bitmap = coverBitmap ?: return 0f
        // Every eighth pixel in each direction is tested, starting at 4: a 400 x 200 cover gives
        // 50 x 25 = 1250 samples.
        val step = SAMPLE_STEP
        var total = 0
        var cleared = 0
        var y = step / 2
        while (y < bitmap.height) {
            var x = step / 2
            while (x < bitmap.width) {
                total++
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) cleared++
                x += step
            }
            y += step
        }
        // With no samples, as for a cover narrower or shorter than 5 px, the share is 0.
        return if (total == 0) 0f else cleared.toFloat() / total
    }

    companion object {
        private const val COVER_COLOR = 0xFFB8B8B8.toInt()
        private const val SAMPLE_STEP = 8
    }
}
