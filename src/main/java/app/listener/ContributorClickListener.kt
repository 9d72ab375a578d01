/*
 * Logs an analytics event tagged with the current locale, then asks the app info fragment to open
 * the fixed contributors page in its web view.
 */
package app.listener

import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import kr.pelnolia.playkeyboard.util.Locales

class ContributorClickListener(private val fragment: SettingAppInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        Locales.getLocale(fragment.requireContext()).let { locale ->
            analyst.logEvent(
                "user_special_thanks_open", hashMapOf("locale" to locale)
            )
        }
        fragment.openWebView("https://app.example/contributor.html")
    }
}
