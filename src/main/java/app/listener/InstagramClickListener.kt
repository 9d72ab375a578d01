package app.listener

import android.content.Intent
import android.net.Uri
import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil

class InstagramClickListener(private val fragment: SettingAppInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Admins only get the password dialog (the test version code); no event is logged and the
        // profile page is not opened on this path.
        if (UserUtil.isAdmin()) {
            AppInfoPasswordClickListener(fragment).onClick(v)
        } else {
            // The event is logged before startActivity, so it is recorded even if the launch
            // fails.
            analyst.logEvent(
                "user_insta_playkeyboard_open",
                hashMapOf("locale" to Locales.getLocale(fragment.requireContext()))
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.instagram.com/example_account")
            // Android throws ActivityNotFoundException when no installed app can handle the link.
            fragment.startActivity(intent)
        }
    }
}
