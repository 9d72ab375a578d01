/*
 * Builds the dialog that explains why ads appear, and picks its content by whether the user's
 * settings hold an expiry date. Both variants share a title and a close button that only
 * dismisses. Each action button logs an analytics event, opens the client app and then dismisses.
 */
package kr.pelnolia.keyboardsdk.feature

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.KeyboardBannerPopup
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

object AdReasonBannerUtil {

    fun getPopup(service: PlayKeyboardService, currentThemeId: String): KeyboardBannerPopup {
        val pref = SettingPreference.getInstance(service)

        // A non-null expiredDate selects the rewarded variant with request and buy buttons; null
        // selects the free variant with a single charge button.
        return if (pref.expiredDate != null) {
            getPopupForRewarded(service, currentThemeId)
        } else {
            getPopupForFree(service, currentThemeId)
        }
    }

    fun getPopupForFree(service: PlayKeyboardService, currentThemeId: String): KeyboardBannerPopup {
        val builder = KeyboardBannerPopup.Builder(service)
                .setTitle(R.string.toolbar_menu_reason_dialog_title)
                .setDescription(R.string.toolbar_menu_reason_dialog_description_free)
                .setEndButton(R.string.toolbar_menu_reason_dialog_charge, true) {
                    // Logs the same buy-theme event as the rewarded buy button, even though this
                    // button opens the charge screen.
                    ActionKeyboardAnalytics.onClickReasonAdsBuyThemeClick(currentThemeId)
                    ClientModuleBridge.openClientCharge(service)
                    it.dismiss()
                }

        builder.setOnClickCloseButton { it.dismiss() }

        return builder.build()
    }

    fun getPopupForRewarded(service: PlayKeyboardService, currentThemeId: String): KeyboardBannerPopup {
        val builder = KeyboardBannerPopup.Builder(service)
                .setTitle(R.string.toolbar_menu_reason_dialog_title)
                .setDescription(R.string.toolbar_menu_reason_dialog_description_rewarded)
                .setStartButton(R.string.toolbar_menu_reason_dialog_theme_req) {
                    ActionKeyboardAnalytics.onClickReasonAdsRequestClick(currentThemeId)
                    // The action path carries the theme id, so theme abc opens request/abc here
                    // and buy_theme/abc from the buy button below.
                    ClientModuleBridge.openClientWithAction(service, "request/$currentThemeId")
                    it.dismiss()
                }
                .setEndButton(R.string.toolbar_menu_reason_dialog_theme_buy, true) {
                    ActionKeyboardAnalytics.onClickReasonAdsBuyThemeClick(currentThemeId)
                    ClientModuleBridge.openClientWithAction(service, "buy_theme/$currentThemeId")
                    it.dismiss()
                }

        builder.setOnClickCloseButton { it.dismiss() }

        return builder.build()
    }
}
