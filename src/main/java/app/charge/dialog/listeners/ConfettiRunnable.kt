package app.charge.dialog.listeners

import android.content.Context
import androidx.core.content.ContextCompat
import kr.pelnolia.keyboardsdk.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * Runs a ParticleSystem on the given view with three theme colors, sizes 8 and 12, and circle and
 * square shapes.
 */
class ConfettiRunnable constructor(val confetti : KonfettiView, val context : Context) :
    Runnable {
    override fun run() {
        ParticleSystem(confetti).run {
            a(
                ContextCompat.getColor(context, R.color.play_blue_normal_thin_3),
                ContextCompat.getColor(context, R.color.play_bubble_pink),
                ContextCompat.getColor(context, R.color.play_sky_blue)
            )
            e(359.0, 0.0)
            g(1f, 5f)
            // Half the view's width and height. Before layout both are 0, so this passes 0 and 0.
            f(confetti.width / 2f, confetti.height / 2f)
            c(
                Size(8), Size(12)
            )
            g.a_3 = true
            b(Shape.Circle, Shape.Square)
            g.b = 3000L
            d(120)
        }
    }
}
