/*
 * Animation listener that runs the given block each time the animation ends and ignores start and
 * repeat callbacks.
 */
package kr.pelnolia.keyboardsdk.util

import android.view.animation.Animation

/**
 * 이미지의 애니메이션이 끝났을때 실행하는 onAnimation End 함수
 *
 */
class OnAnimationEnd(val block : () -> Unit) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        block()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
