/*
 * Handles taps on the group headers of LawActivity's expandable list. Groups 0, 1 and 2 each log
 * an analytics event with the current locale, then open the terms page, the privacy page or the
 * open-source licence list. Returning true marks the tap as handled, so those groups don't expand.
 * Any other group returns false and keeps the default expand behaviour.
 */
package app.keyboardenable.listener

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceSettingAnalytics
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.LawActivity
import kr.pelnolia.playkeyboard.util.Locales

class LawGroupClickListener(private val activity: LawActivity) : ExpandableListView.OnGroupClickListener {

    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
        when (groupPosition) {
            0 -> {
                val url: String
                val locale = Locales.getLocale(activity)
                analyst.logEvent("user_terms_to_use_open", mapOf("locale" to locale))
                url = "https://app.example/terms.html"
                activity.openUrl(url)
                return true
            }
            1 -> {
                val url: String
                ServiceSettingAnalytics.logPrivacyOpen(Locales.getLocale(activity))
                // The page is picked by activity.language, not by the locale just logged. Only
                // exactly "ko" selects the first URL, and any other value, including null, gets
                // the second.
                if (activity.language == "ko") {
                    url = "https://app.example/privacy.html"
                } else {
                    url = "https://app.example/privacy_en.html"
                }
                activity.openUrl(url)
                return true
            }
            2 -> {
                val locale = Locales.getLocale(activity)
                analyst.logEvent("user_license_open", mapOf("locale" to locale))
                activity.startActivity(Intent(activity.applicationContext, OssLicensesMenuActivity::class.java))
                return true
            }
            else -> return false
        }
    }
}
