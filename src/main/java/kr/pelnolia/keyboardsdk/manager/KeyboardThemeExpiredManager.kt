/*
 * Forces an expired paid theme back to the free default when the keyboard's input view starts.
 * onStartInputView runs the expiry check, clears a matching tutorial theme id, resets the theme,
 * then shows a banner popup. The reset must come after the check and after the tutorial
 * comparison, because it overwrites themeId and nulls expiredDate.
 */
package kr.pelnolia.keyboardsdk.manager

import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.KeyboardBannerPopup
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

class KeyboardThemeExpiredManager(service: PlayKeyboardService) : BaseManager(service) {

    var expiredThemeId = ""

    /**
     * A null or empty expiry date means the theme has no time limit, so it never expires.
     */
    private fun checkThemeExpired(): Boolean { // 테마 사용기한 만료 여부 확인
        service.keyboardPreference.expiredDate.let {
            if (it.isNullOrEmpty()) {
                return false
            }
        }

        // The stored value is read as a UTC timestamp with milliseconds and a literal Z suffix; a
        // value in any other shape makes parse throw.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val expiredDate = dateFormat.parse(service.keyboardPreference.expiredDate!!)!!.time

        val currentDate = System.currentTimeMillis()

        // Uses <=, so an expiry exactly equal to the current millisecond already counts as
        // expired.
        return expiredDate <= currentDate
    }

    private fun forceThemeToDefault() { // 사용기한 만료시 테마 변경된 경우
        service.keyboardPreference.run {
            // 만료된 테마 언인스톨
            PlayThemeManager(service).uninstall(themeId)
            // Saved before setThemeId below overwrites themeId, so the expired id stays readable
            // afterwards.
            expiredThemeId = themeId

            // 무료 테마로 설정
            isThemeFree = true
            setThemeId(KeyboardTheme.DEFAULT_THEME_WHITE.id)
            // Clearing the expiry makes later checks return false, so the reset happens only once.
            expiredDate = null
        }

        PlayKeyboardService.reloadPreferences()
        service.notifyThemeChanged()
    }

    private fun showPopupDateExpired() {
        // The popup is built and shown later on the main thread, not inside this call.
        Handler(Looper.getMainLooper()).post {
            KeyboardBannerPopup.Builder(service).run {
                setTitle(service.getString(R.string.expired_theme_popup_title))
                setOnClickCloseButton { popup -> dismissKeyboardPopup(popup) }
                setDescription(service.getString(R.string.expired_theme_popup_body))

                setSingleButton(R.string.expired_theme_popup_btn_store) {
                    ActionKeyboardAnalytics.onClickExpiredDialogStore(service.keyboardPreference.themeId)
                    ClientModuleBridge.openClientStore(service)
                    it.dismiss()
                }

                build().show(true)
                ActionKeyboardAnalytics.onExpiredFreeUse("keyboard", service.keyboardPreference.themeId)
            }
        }
    }

    internal fun dismissKeyboardPopup(popup: KeyboardBannerPopup) {
        popup.dismiss()
    }

    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        if (checkThemeExpired()) { // 사용기한 만료시 테마 변경된 경우
            // Compared before forceThemeToDefault changes themeId, so only a tutorial theme that
            // matches the expired one is cleared.
            if (service.keyboardPreference.themeId == service.tutorialPreference.tutorialThemeId) {
                service.tutorialPreference.tutorialThemeId = ""
            }

            forceThemeToDefault() // 무료 테마로 변경
            showPopupDateExpired()
        }
    }
}
