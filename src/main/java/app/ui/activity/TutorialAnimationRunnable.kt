/*
 * Swaps the tutorial arrow out and plays a single combined scale-and-alpha animation on the "nice"
 * text, centred on the view.
 */
package app.ui.activity

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.util.AnimationHelper

/**
 * Runnable that hides the tutorial arrow and animates the "nice" text.
 */
class TutorialAnimationRunnable(private val activity: NUXTutorialActivity) : Runnable {
    override fun run() {
        val binding = activity.binding
        binding.imgTutorialArrow.visibility = View.GONE
        AnimationHelper.fadeIn(binding.imgTutorialArrow, 300, 0)
        binding.textTutorialNice.visibility = View.VISIBLE
        val title = binding.textTutorialNice
        // Grows from 70% to full size, pivoting on the view's own centre (0.5 of its width and
        // height).
        val zoomInOut = ScaleAnimation(
            0.7f, 1f, 0.7f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        val fadeIn = AlphaAnimation(0f, 1f)
        val fadeOut = AlphaAnimation(1f, 0f)
        zoomInOut.duration = 1500
        fadeIn.duration = 500
        fadeOut.duration = 300
        // Children run on one timeline: fade-in 0–500ms, zoom 0–1500ms, fade-out 1000–1300ms.
        fadeOut.startOffset = 1000
        // True makes every child share the set's interpolator.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(zoomInOut)
        animationSet.addAnimation(fadeIn)
        animationSet.addAnimation(fadeOut)
        // Zero means the set starts as soon as startAnimation is called, with only the fade-out
        // delayed.
        animationSet.startOffset = 0
        title.startAnimation(animationSet)
    }
}
