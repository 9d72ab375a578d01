/*
 * Base class for keyboard features. It holds the service between onCreate and onDestroy, hands
 * itself to featureView on attach and detach, and tracks attachment through onAttached and
 * onDetached. It also gives subclasses empty lifecycle, theme, preference and input hooks to
 * override.
 */
package kr.pelnolia.keyboardsdk.feature

import android.view.inputmethod.EditorInfo
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

open class KeyboardFeature(
    val featureView: KeyboardFeatureView
) {
    private var isVisible: Boolean = true

    /**
     * Set by onCreate and cleared by onDestroy, so subclasses must treat it as null outside that
     * span.
     */
    var service: PlayKeyboardService? = null

    var isAttached: Boolean = false

    open fun onCreate(service: PlayKeyboardService) {
        this.service = service
    }

    open fun onDestroy(service: PlayKeyboardService) {
        this.service = null
    }

    /**
     * Only passes this feature to featureView; isAttached changes when onAttached runs, not here.
     */
    open fun attach() {
        featureView.attach(this)
    }

    open fun detach() {
        featureView.detach(this)
    }

    open fun onAttached(service: PlayKeyboardService) {
        isAttached = true
    }

    open fun onDetached(service: PlayKeyboardService) {
        isAttached = false
    }

    open fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {

    }

    open fun onKeyboardPreferenceChanged(
        service: PlayKeyboardService,
        pref: SettingPreference
    ) {

    }

    open fun onStartInputView(
        service: PlayKeyboardService,
        editorInfo: EditorInfo,
        restarting: Boolean
    ) {

    }

    open fun onFinishInputView(service: PlayKeyboardService) {

    }

    open fun isVisible(): Boolean {
        return isVisible
    }

    open fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    open fun onLiveThemeChanged(liveTheme: LiveTheme) {

    }
}
