/*
 * Handles the account row on the app-info screen in one of two ways, depending on whether UserUtil
 * reports a logged-in user. If a user is logged in, it asks for a password in a dialog whose input
 * listener and confirm listener share one mutable string holder. Otherwise it logs an analytics
 * event with the device locale and opens a web page chosen by the fragment's language.
 */
package app.listener

import android.view.View

import kotlin.jvm.internal.Ref

import helpers.CommonHelpers
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.AccountConfirmClickListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.PasswordInputListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil

class AppInfoAccountClickListener(
    private val fragment: SettingAppInfoFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (UserUtil.isLoggedIn()) {
            // The holder starts empty. PasswordInputListener writes the typed text into it and
            // AccountConfirmClickListener reads it on confirm, so both must receive this same
            // instance.
            val subject = Ref.ObjectRef<String>().apply { element = "" }
            val context = fragment.requireContext()
            val dialog = SimpleDialog.Builder(context)
                .apply {
                    setInput("Password", singleLine = true, listener = PasswordInputListener(subject))
                    setRightButtonWithDefaults("취소", listener = DismissDialogAction)
                    setLeftButton("계속", primary = true, listener = AccountConfirmClickListener(subject, fragment))
                }
                .build()
            fragment.pendingDialog = dialog
            dialog.show()
        } else {
            val locale = Locales.getLocale(fragment.requireContext())
            analyst.logEvent("user_webpage_playkeyboard_open", CommonHelpers.singletonStringMap("locale", locale))
            // Every language other than Korean gets the English page
            when (fragment.language) {
                "ko" -> fragment.openWebView("https://vendor.example")
                else -> fragment.openWebView("https://vendor.example/en.html")
            }
        }
    }
}
