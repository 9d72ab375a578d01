/*
 * Logs an update-open analytics event that carries a fixed value_before number. It then opens the
 * store listing URL with an ACTION_VIEW intent, which leaves the choice of app to the system.
 */
package app.listener

import android.content.Intent
import android.net.Uri
import android.view.View

import helpers.CommonHelpers
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment

class PlayStoreUpdateClickListener(
    private val fragment: SettingAppInfoFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        analyst.logEvent("user_update_open", CommonHelpers.singletonIntegerMap(
            "value_before",
            543
        ))
        fragment.requireContext().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"))
        )
    }
}
