package kr.pelnolia.playkeyboard.util

import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * View show/hide animations; duration and startDelay are in milliseconds.
 */
object AnimationHelper {

    /** Shows the view and fades it in from transparent. */
    fun fadeIn(view: View, duration: Long, startDelay: Long) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).setStartDelay(startDelay).setListener(null).start()
    }

    /** Fades the view out, then hides it (GONE). */
    fun fadeOut(view: View, duration: Long, startDelay: Long) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).setStartDelay(startDelay)
            .withEndAction { view.visibility = View.GONE }.start()
    }

    /** Shows the view growing from nothing to its full size with a slight overshoot. */
    fun popUp(view: View, duration: Long, startDelay: Long) {
        view.animate().cancel()
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 1f
        view.visibility = View.VISIBLE
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator())
            .setDuration(duration).setStartDelay(startDelay).start()
    }
}
