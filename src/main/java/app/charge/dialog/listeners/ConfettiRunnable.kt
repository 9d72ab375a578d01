/*
 * Runnable that fires one burst of 120 confetti particles from the center of a KonfettiView.
 * Particles use three app colors, sizes 8 and 12, circle and square shapes, speeds between 1 and
 * 5, fade out, and live for 3000 ms.
 */
package app.charge.dialog.listeners

import android.content.Context
import androidx.core.content.ContextCompat
import kr.pelnolia.keyboardsdk.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class ConfettiRunnable constructor(val confetti : KonfettiView, val context : Context) :
    Runnable {
    override fun run() {
        ParticleSystem(confetti).run {
            addColors(
                ContextCompat.getColor(context, R.color.play_blue_normal_thin_3),
                ContextCompat.getColor(context, R.color.play_bubble_pink),
                ContextCompat.getColor(context, R.color.play_sky_blue)
            )
            setDirection(359.0, 0.0)
            setSpeed(1f, 5f)
            // The center comes from the view's size at run time, so before layout the width and
            // height are 0 and the burst starts at the top-left corner.
            setPosition(confetti.width / 2f, confetti.height / 2f)
            addSizes(
                Size(8), Size(12)
            )
            setFadeOutEnabled(true)
            addShapes(Shape.Circle, Shape.Square)
            setTimeToLive(3000L)
            burst(120)
        }
    }
}
