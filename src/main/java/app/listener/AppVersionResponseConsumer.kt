/*
 * Shows the result of an app-version request on the app info screen. On HTTP 200 it writes the
 * latest version name and code into the version label, and turns on the update button when that
 * code is above a fixed threshold. Any other status builds an error dialog from the error body,
 * stores it on the fragment and shows it.
 */
package app.listener

import android.view.View
import android.widget.Button
import android.widget.TextView
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.SettingAppVersionInfoResponse
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import retrofit2.Response

class AppVersionResponseConsumer(
    private val fragment: SettingAppInfoFragment
) : Consumer<Any> {

    override fun accept(o: Any) {
        // Generic types are erased at runtime, so only the Response part of this cast is checked.
        val response = o as Response<SettingAppVersionInfoResponse>
        if (response.code() == 200) {
            val body = response.body()!!
            (fragment.view?.findViewById<View>(R.id.app_version) as TextView).text =
                fragment.getString(
                    R.string.current_app_version,
                    body.data.latestAppVersion.appVersionName,
                    body.data.latestAppVersion.appVersionCode
                )

            // Enable the update button when a newer version is available
            if (543 < body.data.latestAppVersion.appVersionCode) {
                (fragment.view?.findViewById<View>(R.id.app_update) as Button).let { button ->
                    button.isEnabled = true
                    button.alpha = 1.0f
                }
            }

        } else {
            RxNetworkHelper.createErrorDialog(fragment.requireContext(), response.errorBody())
                .also { fragment.errorDialog = it }
                .show()
        }
    }
}
