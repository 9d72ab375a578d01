/*
 * Binds an ad row in the theme recommendation list by sizing the ad container from the menu view's
 * ad size. It then either shows the loaded ad view or blinks the container while the ad is still
 * loading. The ad view itself lives in the row's listContent and is moved into this row's
 * container when needed.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.ViewGroup
import androidx.core.view.children
import com.github.nitrico.lastadapter.Holder
import com.google.android.gms.ads.AdView
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendAdBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class AdBindAction(private val view: MenuKeyboardView) :
    (Holder<ItemThemeRecommendAdBinding>) -> Unit {
    override fun invoke(holder: Holder<ItemThemeRecommendAdBinding>) {
        val binding = holder.binding

        binding.apply {
            viewContainerAd.layoutParams.run {
                height = CalculateUtils.dpToPx(view.mAdSize.height)
                binding.viewContainerAd.layoutParams.width = CalculateUtils.dpToPx(view.mAdSize.width)
            }
            // With no listContent, only the sizing above is applied.
            listContent?.let {
                if (it.isLoadComplete) {
                    viewContainerAd.clearAnimation() // 애니 종료
                    val childView = it.childView
                    if (childView != null) {
                        // When the container already holds an AdView and the new child is also an
                        // AdView, the existing one is kept, even if it is a different instance.
                        if (!(viewContainerAd.children.firstOrNull() is AdView && childView is AdView)) {
                            viewContainerAd.removeAllViews()
                            // A View can have only one parent, and addView throws if the child is
                            // still attached elsewhere, so it is detached first.
                            if (childView.parent != null) {
                                (childView.parent as? ViewGroup)?.removeView(childView)
                            }
                            viewContainerAd.addView(childView)
                        }
                    }
                } else {
                    // The blink runs until a later bind sees isLoadComplete and clears it.
                    viewContainerAd.startAnimation(view.blinkAnim)
                }
            }
        }
    }
}
