/*
 * Animation listener that sets the view's visibility to visibilityOnEnd when the animation ends
 * and ignores start and repeat events.
 */
package kr.pelnolia.keyboardsdk.util

import android.view.View
import android.view.animation.Animation

class EndVisibilityListener(
    val view: View,
    val visibilityOnEnd : Int
) : Animation.AnimationListener{

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = visibilityOnEnd
    }
}
