// Small working replacement for android-snowfall's SnowfallView (com.jetradarmobile:android-snowfall is not
// served): white flakes that fall and drift while the view is shown.
package com.jetradarmobile.snowfall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

class SnowfallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private class Flake(var x: Float, var y: Float, val radius: Float, val speed: Float, val drift: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; alpha = 200 }
    private val density = resources.displayMetrics.density
    private val flakes = ArrayList<Flake>()

    private fun newFlake(top: Boolean) = Flake(
        Random.nextFloat() * width,
        if (top) -Random.nextFloat() * height * 0.2f else Random.nextFloat() * height,
        (2 + Random.nextFloat() * 6) * density,
        (1 + Random.nextFloat() * 3) * density,
        (Random.nextFloat() - 0.5f) * density
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        flakes.clear()
        if (w > 0 && h > 0) repeat(FLAKE_COUNT) { flakes.add(newFlake(false)) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in flakes.indices) {
            val flake = flakes[i]
            canvas.drawCircle(flake.x, flake.y, flake.radius, paint)
            flake.y += flake.speed
            flake.x += flake.drift
            if (flake.y - flake.radius > height || flake.x < -flake.radius || flake.x > width + flake.radius) {
                flakes[i] = newFlake(true)
            }
        }
        // Keeps falling while shown; a hidden or detached view stops asking for frames.
        if (isShown) postInvalidateOnAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isShown) postInvalidateOnAnimation()
    }

    private companion object {
        /**
         * A fixed count here; the library reads the flake count, flake size, speed and image from
         * layout attributes, and this view reads none of them.
         */
        const val FLAKE_COUNT = 120
    }
}
