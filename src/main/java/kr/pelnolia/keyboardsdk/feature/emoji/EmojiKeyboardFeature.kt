/*
 * Ties the emoji keyboard view to the overlay feature lifecycle. The view is created in
 * onCreateFeatureView with the service's KeyInputManager as its key listener, and it is kept
 * across detach. onAttached and onDetached act as a pair: one registers the page-change callback
 * and resumes the ad view, and the other unregisters the callback and pauses the ad view. Theme
 * and live-theme changes are forwarded to the view. onDestroy drops the reference, which turns the
 * later null-safe calls into no-ops.
 */
package kr.pelnolia.keyboardsdk.feature.emoji

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.feature.KeyboardFeatureView
import kr.pelnolia.keyboardsdk.feature.OverlayFeature
import kr.pelnolia.keyboardsdk.manager.KeyInputManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

class EmojiKeyboardFeature(featureView: KeyboardFeatureView) : OverlayFeature(featureView) {

    var emojiKeyboardView: EmojiKeyboardView? = null

    init {
        // Keeping the view across detach means a later attach reuses the same view. That is why
        // the page callback must be unregistered on detach, so it is not registered twice.
        deleteViewOnDetach = false
    }

    override fun onCreateFeatureView(service: PlayKeyboardService): View {
        val keyboardView =
            EmojiKeyboardView(service).apply {
                keyboardActionListener = service.getManager(KeyInputManager::class.java)
            }
        this.emojiKeyboardView = keyboardView
        return this.emojiKeyboardView!!
    }

    override fun onAttached(service: PlayKeyboardService) {
        super.onAttached(service)
        this.emojiKeyboardView?.let {
            it.findViewById<ViewPager2>(R.id.vp_emoji)
                .registerOnPageChangeCallback(it.emojiViewPagerPageChangeCallback)

            it.adView.resume()
            // Whether banner ads show depends on the static showAdvertisement flag read at attach
            // time.
            it.loadBannerAds(PlayKeyboardService.showAdvertisement)
        }
    }

    override fun onDestroy(service: PlayKeyboardService) {
        super.onDestroy(service)

        emojiKeyboardView = null
    }

    override fun onDetached(service: PlayKeyboardService) {
        super.onDetached(service)

        this.emojiKeyboardView?.let {

            it.findViewById<ViewPager2>(R.id.vp_emoji)
                .unregisterOnPageChangeCallback(it.emojiViewPagerPageChangeCallback)

            it.adView.pause()
        }
    }

    override fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {
        super.onThemeChanged(service, theme)
        emojiKeyboardView?.setTheme(theme)
        // Banner ads are loaded again after each theme change, using the same static flag.
        emojiKeyboardView?.loadBannerAds(PlayKeyboardService.showAdvertisement)
    }

    override fun onLiveThemeChanged(liveTheme: LiveTheme) {
        super.onLiveThemeChanged(liveTheme)
        emojiKeyboardView?.setLiveTheme(liveTheme)
    }
}
