/*
 * Logs an analytics event for the law item on the app-info screen, then opens LawActivity with an
 * explicit intent built from the fragment's context.
 */
package app.listener

import android.content.Intent
import android.view.View

import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.LawActivity

class LawClickListener(
    private val fragment: SettingAppInfoFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        analyst.logEvent("user_setting_app_info_law_click")
        fragment.startActivity(Intent(fragment.requireContext(), LawActivity::class.java))
    }
}
