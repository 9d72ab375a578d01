/*
 * Loads the blink animation from resources with the menu view's context, a new instance on each
 * call.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import kr.pelnolia.keyboardsdk.R

class BlinkAnimInitializer(private val menuKeyboardView: MenuKeyboardView) : () -> Animation {
    override fun invoke(): Animation = AnimationUtils.loadAnimation(menuKeyboardView.context, R.anim.anim_blink)
}
