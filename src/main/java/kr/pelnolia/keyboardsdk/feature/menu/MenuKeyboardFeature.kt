/*
 * Builds a MenuKeyboardView once in onCreateFeatureView, where the mobile ads SDK is also
 * configured from the user's stored birth date and started, and keeps that view across detaches.
 * Later lifecycle callbacks reach the view through the nullable field, so each is a no-op until
 * the view exists. Attach and detach resume and pause its banner ad, starting or finishing an
 * input view closes its buy dialog, and destroy tears down the ad and then the view.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.view.View
import android.view.inputmethod.EditorInfo

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.feature.KeyboardFeatureView
import kr.pelnolia.keyboardsdk.feature.OverlayFeature
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class MenuKeyboardFeature(featureView: KeyboardFeatureView) :
    OverlayFeature(featureView) {

    private var menuKeyboardView: MenuKeyboardView? = null

    init {
        // Keeps the view after detach, so onAttached resumes and refreshes the same instance
        // instead of building a new one.
        deleteViewOnDetach = false
    }

    override fun onLiveThemeChanged(liveTheme: LiveTheme) {
        super.onLiveThemeChanged(liveTheme)
        menuKeyboardView?.setLiveTheme(liveTheme)
    }

    override fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {
        super.onThemeChanged(service, theme)
        menuKeyboardView?.setTheme(theme)
        // Banner ads are reloaded on every theme change, gated by the service-wide advertisement
        // flag.
        menuKeyboardView?.loadBannerAds(PlayKeyboardService.showAdvertisement)
    }

    override fun onCreateFeatureView(service: PlayKeyboardService): View {
        menuKeyboardView = MenuKeyboardView(service)

        val userBirth = CredentialPreference.getInstance(service).userBirth
        val configuration = RequestConfiguration.Builder().apply {
            // When the check fails for the stored birth date, ad requests are tagged as
            // child-directed and capped at the G content rating; otherwise they are tagged as not
            // child-directed.
            if (CalculateUtils.isOverRemarketingAge(userBirth)) {
                setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
            } else {
                setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
            }
        }.build()
        // The request configuration is set before initialize, so it applies to every ad request
        // made after this point.
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(service) {}

        menuKeyboardView?.getDataFromServer(true)
        // Non-null here because the field was assigned at the start of this method.
        return menuKeyboardView!!
    }

    override fun onAttached(service: PlayKeyboardService) {
        super.onAttached(service)
        // Pairs with the pause in onDetached.
        menuKeyboardView?.adView?.resume()
        menuKeyboardView?.getDataFromServer()
        menuKeyboardView?.loadBannerAds(PlayKeyboardService.showAdvertisement)
    }

    override fun onStartInputView(
        service: PlayKeyboardService,
        editorInfo: EditorInfo,
        restarting: Boolean
    ) {
        super.onStartInputView(service, editorInfo, restarting)
        menuKeyboardView?.dismissBuyDialog()
    }

    override fun onFinishInputView(service: PlayKeyboardService) {
        super.onFinishInputView(service)
        menuKeyboardView?.dismissBuyDialog()

    }

    override fun onDetached(service: PlayKeyboardService) {
        super.onDetached(service)
        menuKeyboardView?.adView?.pause()
    }

    override fun onDestroy(service: PlayKeyboardService) {
        super.onDestroy(service)
        // Destroys the ad before the view's own onDestroy.
        menuKeyboardView?.adView?.destroy()
        menuKeyboardView?.onDestroy()
    }

}
