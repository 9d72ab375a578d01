/*
 * Logs that the privacy policy was opened, along with the device locale, then shows one of two
 * policy pages in the fragment's web view. The page is chosen by the fragment's language field,
 * not by the locale just logged, so the two can differ.
 */
package app.listener

import android.view.View

import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceSettingAnalytics
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import kr.pelnolia.playkeyboard.util.Locales

class PrivacyPolicyClickListener(
    private val fragment: SettingAppInfoFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ServiceSettingAnalytics.logPrivacyOpen(Locales.getLocale(fragment.requireContext()))
        // Every language other than Korean gets the English page
        when (fragment.language) {
            "ko" -> fragment.openWebView("https://vendor.example/privacy.html")
            else -> fragment.openWebView("https://vendor.example/privacy_en.html")
        }
    }
}
