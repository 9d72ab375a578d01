/*
 * Writes each animation frame's value into the title text, grouped by the default locale, so 12345
 * shows as 12,345.
 */
package app.charge.callbacks

import android.animation.ValueAnimator
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment

class ChargeAmountAnimatorListener(private val fragment: ChargeFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
        // The value is parsed from its string form, so a non-integer value such as 12.5 throws
        // here.
        fragment.binding!!.titleText.text =
            String.format("%,d", valueAnimator?.animatedValue.toString().toInt())
    }
}
