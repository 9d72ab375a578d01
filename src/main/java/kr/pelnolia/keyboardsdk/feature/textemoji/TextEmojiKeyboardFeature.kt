/*
 * Wires a text-emoji keyboard view into the overlay feature's lifecycle. The view is built in
 * onCreateFeatureView and kept in emojiKeyboardView. Attach and detach then pair up: attach
 * resumes the ad view and registers the pager's page-change callback, and detach pauses and
 * unregisters them. Theme and live-theme changes are passed on to the view. Every hook uses safe
 * calls, so it does nothing before the view is created or after onDestroy clears the reference.
 */
package kr.pelnolia.keyboardsdk.feature.textemoji

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.feature.KeyboardFeatureView
import kr.pelnolia.keyboardsdk.feature.OverlayFeature
import kr.pelnolia.keyboardsdk.manager.KeyInputManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

class TextEmojiKeyboardFeature(featureView: KeyboardFeatureView) : OverlayFeature(featureView) {

    var emojiKeyboardView: TextEmojiKeyboardView? = null

    init {
        deleteViewOnDetach = false
    }

    override fun onCreateFeatureView(service: PlayKeyboardService): View =
        TextEmojiKeyboardView(service).also {
            emojiKeyboardView = it
            // Sends the emoji view's key actions to the KeyInputManager taken from the service.
            it.setKeyboardActionListener(service.getManager(KeyInputManager::class.java))
        }

    override fun onDestroy(service: PlayKeyboardService) {
        super.onDestroy(service)
        emojiKeyboardView = null
    }

    override fun onAttached(service: PlayKeyboardService) {
        super.onAttached(service)

        emojiKeyboardView?.apply {
            findViewById<ViewPager2>(R.id.pager_text_emoji)
                .registerOnPageChangeCallback(textEmojiViewPagerPageChangeCallback)
            adView.resume()
            loadBannerAds()
        }

    }

    override fun onDetached(service: PlayKeyboardService) {
        super.onDetached(service)
        emojiKeyboardView?.apply {
            adView.pause()
            // Undoes the registration made in onAttached, so repeated attach cycles don't add the
            // same callback to this pager more than once.
            findViewById<ViewPager2>(R.id.pager_text_emoji).unregisterOnPageChangeCallback(textEmojiViewPagerPageChangeCallback)
        }
    }

    override fun onLiveThemeChanged(liveTheme: LiveTheme) {
        super.onLiveThemeChanged(liveTheme)
        emojiKeyboardView?.setLiveTheme(liveTheme)
    }

    override fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {
        super.onThemeChanged(service, theme)
        emojiKeyboardView?.setTheme(theme)
        // Banner ads are reloaded only after the new theme has been applied to the view.
        emojiKeyboardView?.loadBannerAds()
    }

}
