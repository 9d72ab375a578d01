/*
 * Shows the auto-text overlay, which lists stored phrases, lets the user insert one, close the
 * panel or open the settings screen, and shows a banner ad. It keeps its view between attachments,
 * so the ad is paused on detach and resumed on attach, and each attach reloads the ad. Theme, live
 * theme and preference changes are forwarded to the view, and a preference change reloads all
 * phrases from storage.
 */
package kr.pelnolia.keyboardsdk.feature.autotext

import android.content.Intent
import android.view.View
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.feature.KeyboardFeatureView
import kr.pelnolia.keyboardsdk.feature.OverlayFeature
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.manager.KeyInputManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

class AutoTextKeyboardFeature(featureView: KeyboardFeatureView) :
    OverlayFeature(featureView),
    AutoTextView.Handler {

    init {
        // Keeps the view and applied flags across detach, and stops onFinishInputView from
        // detaching the feature.
        deleteViewOnDetach = false
    }

    private var autoTextView: AutoTextView? = null

    override fun onCreateFeatureView(service: PlayKeyboardService): View {
        autoTextView = AutoTextView(service)
        autoTextView!!.handler = this

        return autoTextView!!
    }


    override fun onDetached(service: PlayKeyboardService) {
        super.onDetached(service)
        autoTextView?.adView?.pause()
    }

    override fun onAttached(service: PlayKeyboardService) {
        // super.onAttached creates the view on first attach, so autoTextView is set before the ad
        // calls.
        super.onAttached(service)
        autoTextView?.adView?.resume()
        autoTextView?.loadBannerAds(PlayKeyboardService.showAdvertisement)
    }

    override fun onDestroy(service: PlayKeyboardService) {
        super.onDestroy(service)
        autoTextView = null
    }

    override fun onClose(autoTextView: AutoTextView) {
        detach()

        // After detaching, the keyboard mode is reset from the current editor info.
        service?.keyboardManager?.setKeyboardModeWithEditorInfo()
    }

    override fun onEdit(autoTextView: AutoTextView) {

        service?.let { keyboardService ->
            val intent: Intent = Intent()
                .setClassName(
                    keyboardService,
                    "kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity"
                )
            intent.putExtra("keyboard_mode", "autotext")
            // NEW_TASK is needed because the activity is started from a service context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            keyboardService.startActivity(intent)
        }

        ActionKeyboardAnalytics.onClickFrequentEdit()
    }

    override fun commitText(text: String) {
        // Hands the chosen phrase to KeyInputManager.onText; nothing happens if the service or
        // manager is missing.
        service?.getManager(KeyInputManager::class.java)?.onText(text)
    }

    override fun onKeyboardPreferenceChanged(
        service: PlayKeyboardService,
        pref: SettingPreference
    ) {
        super.onKeyboardPreferenceChanged(service, pref)

        autoTextView?.setAutoTextItems(
            service.factory.createAutoTextService().getAll()
        )
    }


    override fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {
        super.onThemeChanged(service, theme)

        autoTextView?.setTheme(theme)
        autoTextView?.loadBannerAds(PlayKeyboardService.showAdvertisement)
    }

    override fun onLiveThemeChanged(liveTheme: LiveTheme) {
        super.onLiveThemeChanged(liveTheme)

        autoTextView?.setLiveTheme(liveTheme)
    }
}
