/*
 * Turns touches on the parrot dialog into progress. Each lifted finger adds to tapCount and each
 * drag adds its speed to accumulatedVelocity, and reaching tapLimit or passing velocityThreshold
 * calls ParrotDialog.onTouchGoalReached. Below the threshold, drags play a sound and bounce
 * ivBird, gated by the dialog's isAnimating flag, which ParrotTouchCooldownReset clears 500 ms
 * later. The counters live on the dialog and persist across gestures, while the velocity tracker
 * lasts for one gesture.
 */
package app.charge.dialog.listeners

import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation


import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ParrotDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils

import kotlin.math.abs

class ParrotDialogTouchListener(private val dialog: ParrotDialog) : View.OnTouchListener {
    /**
     * Obtained lazily on the first event of a gesture and recycled on ACTION_UP.
     */
    private var velocityTracker: VelocityTracker? = null

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val velocityTracker = velocityTracker ?: VelocityTracker.obtain().also {
            this.velocityTracker = it
        }
        velocityTracker.addMovement(motionEvent)
        when (motionEvent.action) {
            // Returning true claims the gesture, so MOVE and UP events keep arriving.
            MotionEvent.ACTION_DOWN -> return true

            MotionEvent.ACTION_UP -> {    // 손가락을 뗌
                velocityTracker.recycle()
                // Nulling the field makes the next gesture obtain a fresh tracker instead of
                // reusing the recycled one.
                this.velocityTracker = null
                dialog.tapCount++
                if (dialog.tapCount >= dialog.tapLimit) {
                    ParrotDialog.onTouchGoalReached(dialog)
                }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                view.performHapticFeedback(
                    HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // A unit of 1 gives pixels per millisecond, so a move at 0.8 in x and -0.5 in y
                // adds 1.3.
                velocityTracker.computeCurrentVelocity(1)
                dialog.accumulatedVelocity += abs(velocityTracker.xVelocity) + abs(
                    velocityTracker.yVelocity
                )
                // Past the threshold, every further move fires the goal again and falls through to
                // return false.
                if (dialog.accumulatedVelocity > dialog.velocityThreshold) {
                    ParrotDialog.onTouchGoalReached(dialog)
                } else {
                    if (!dialog.isAnimating) {
                        dialog.isAnimating = true
                        dialog.withBinding(null).ivBird.clearAnimation()
                        dialog.soundId?.toInt()?.let { redSound ->
                            dialog.soundPool.play(
                                redSound, 0.1f, 0.1f, 1, 0, 1f
                            )
                        }
                        val rightImage = dialog.withBinding(null).ivBird
                        val leftRightAnimation = TranslateAnimation(
                            -CalculateUtils.dp2px(10f),
                            CalculateUtils.dp2px(10f), 0f, 0f
                        )

                        val flyAnimationSet = AnimationSet(true)
                        flyAnimationSet.addAnimation(leftRightAnimation)
                        flyAnimationSet.duration = 200
                        flyAnimationSet.startOffset = 100
                        flyAnimationSet.interpolator = BounceInterpolator()
                        rightImage.startAnimation(flyAnimationSet)
                        // The 500 ms delay outlasts the 100 ms offset plus the 200 ms animation,
                        // so wiggles never overlap.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ParrotTouchCooldownReset(dialog), 500L
                        )
                    }
                    return true
                }
            }
        }
        return false
    }
}
