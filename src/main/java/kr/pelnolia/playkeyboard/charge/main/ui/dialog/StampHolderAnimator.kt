/*
 * Plays a scale-down and fade-in on a stamp's image each time its holder binds. The delay grows
 * with position, so stamps appear one after another.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemStampBookStampBinding

object StampHolderAnimator : (Holder<ItemStampBookStampBinding>) -> Unit {
    override fun invoke(holder: Holder<ItemStampBookStampBinding>) {
        holder.binding.stampImage.apply {
            // Position 0 starts at 50 ms, position 1 at 250 ms, and position 3 at 650 ms.
            val delay = 50L + holder.adapterPosition * 200L

            val animationSet = AnimationSet(true).apply {
                // Shrinks from 1.2x to 1.0x around the absolute pixel point (100, 100).
                addAnimation(ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, 100f, 100f))
                addAnimation(AlphaAnimation(0f, 1f))
                duration = 400
                startOffset = delay
                interpolator = DecelerateInterpolator()
            }
            startAnimation(animationSet)
        }
    }
}
