package kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

/**
 * The roulette: a wheel of segments (wheelView) that spins to a chosen segment, which then stands
 * under the pointer at the top, and tells its listener when it has stopped there.
 */
class LuckyWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val wheelView = WheelView(context)
    private var targetListener: OnLuckyWheelReachTheTarget? = null

    init {
        addView(wheelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLuckyWheelReachTheTarget(listener: OnLuckyWheelReachTheTarget?) {
        targetListener = listener
    }

    /**
     * Spins several full turns and stops with segment [index] under the top pointer.
     */
    fun rotateWheelTo(index: Int) {
        val count = wheelView.wheelItems.size
        if (count == 0) return
        val sweep = 360f / count
        val current = wheelView.rotation % 360f
        // Segment i is drawn from -90 + i * sweep, so its centre reaches the top at this angle.
        val stop = (360f - (index % count + 0.5f) * sweep) % 360f
        val target = wheelView.rotation - current + FULL_TURNS * 360f + stop
        wheelView.animate().cancel()
        wheelView.animate()
            .rotation(target)
            .setDuration(SPIN_DURATION)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { targetListener?.onTargetReached() }
            .start()
    }

    /**
     * Draws the segments clockwise from the top, each filled with its colour and holding its icon.
     */
    class WheelView(context: Context) : View(context) {
        var wheelItems: List<WheelItem> = emptyList()
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val arcBounds = RectF()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (wheelItems.isEmpty()) return
            val size = minOf(width, height).toFloat()
            val left = (width - size) / 2f
            val top = (height - size) / 2f
            arcBounds.set(left, top, left + size, top + size)
            val sweep = 360f / wheelItems.size
            val radius = size / 2f
            wheelItems.forEachIndexed { i, item ->
                val start = -90f + i * sweep
                fillPaint.color = item.color
                canvas.drawArc(arcBounds, start, sweep, true, fillPaint)
                item.icon?.let { icon ->
                    val angle = Math.toRadians((start + sweep / 2f).toDouble())
                    val iconSize = radius / 3f
                    val cx = arcBounds.centerX() + (radius * 0.6f * Math.cos(angle)).toFloat()
                    val cy = arcBounds.centerY() + (radius * 0.6f * Math.sin(angle)).toFloat()
                    val dst = RectF(cx - iconSize / 2f, cy - iconSize / 2f, cx + iconSize / 2f, cy + iconSize / 2f)
                    canvas.drawBitmap(icon, null, dst, null)
                }
            }
        }
    }

    companion object {
        private const val FULL_TURNS = 5
        private const val SPIN_DURATION = 4000L
    }
}
