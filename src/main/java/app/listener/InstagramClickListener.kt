package app.listener

import android.content.Intent
import android.net.Uri
import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil

class InstagramClickListener(private val fragment: SettingAppInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Protected profiles only get the password dialog; no event is logged and the profile page
        // is not opened on this path.
        if (UserUtil.userProfile.isPasswordProtected()) {
            // Ask for a password before continuing
            var password = ""
            SimpleDialog.Builder(fragment.requireContext()).apply {
                setInput("Password", null, true) { s, _ ->
                    password = s.trim()
                }
                setRightButton("\ucde8\uc18c", false) { _, _ -> }
                setLeftButton("\uacc4\uc18d", true) { _, _ ->
                    password = ""
                }
            }.build().also { fragment.pendingDialog = it }.show(true)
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
