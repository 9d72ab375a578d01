/*
 * Binds the theme info banner item in one of two modes. If the view model has a non-empty
 * imageUrl, the image is loaded through the activity's Glide manager and made clickable. Otherwise
 * the card is sized to the activity's ad size and shows the view model's childView once loading is
 * complete. Until then the card blinks.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.ViewGroup

import androidx.core.view.children

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.nitrico.lastadapter.Holder
import com.google.android.gms.ads.AdView

import app.store.themeinfo.callback.BannerClickListener

import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBannerBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class BannerBinder(private val activity: ThemeInfoActivity) : (Holder<*>) -> Unit {

    override operator fun invoke(holder: Holder<*>) {
        with(holder.binding as ItemThemeInfoBannerBinding) {
            // A null bannerViewModel makes imageUrl null, so this test is false and falls to the
            // ad branch. That is why the `!!` below cannot meet a null.
            if (bannerViewModel?.imageUrl.isNullOrEmpty().not()) {
                activity.glideRequestManager
                    .load(bannerViewModel!!.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(bannerImage)

                bannerImage.setOnClickListener(BannerClickListener(activity, this))
            } else {
                // The ad size is converted with CalculateUtils.dpToPx and truncated by toInt
                // before it is written into the card's existing layoutParams.
                bannerCard.layoutParams.height = CalculateUtils.dpToPx(activity.adSize.height).toInt()
                bannerCard.layoutParams.width = CalculateUtils.dpToPx(activity.adSize.width).toInt()

                bannerViewModel?.run {
                    if (isLoadComplete) {
                        // Stops the blink animation started while the ad was still loading.
                        bannerCard.clearAnimation()
                        childView?.let {
                            val container = bannerCard

                            // 이미 AdView가 붙어 있으면 다시 붙이지 않습니다.
                            if (container.children.firstOrNull() is AdView && it is AdView) {
                                return@let
                            }

                            // Clears any earlier content, such as a different child, so the card
                            // holds at most the one view added below.
                            container.removeAllViews()

                            // Android throws if a view that already has a parent is added
                            // elsewhere, so childView is first detached from whichever container
                            // held it.
                            if (it.parent != null) {
                                (it.parent as? ViewGroup)?.removeView(it)
                            }

                            container.addView(it)
                        }
                    } else {
                        // While loading is incomplete, the card blinks using the activity's shared
                        // blinkAnim.
                        bannerCard.startAnimation(activity.blinkAnim)
                    }
                }
            }
        }
    }
}
