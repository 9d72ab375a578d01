/*
 * Applies the server's reply to a birth-date change. On success it stores the date in the
 * credential preferences, reloads preferences, logs an event, sets a user property, refreshes the
 * age label and updates the cached profile. On failure it shows an error dialog built from the
 * error body. The picker dialog closes in both cases.
 */
package app.rx.noop.profile

import android.widget.TextView
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditPickerDialog
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

internal class BirthResponseConsumer(
    private val activity: MyInfoActivity,
    private val birth: String,
    private val dialog: ProfileEditPickerDialog
) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        if (response.isSuccessful) {
            activity.credPref.userBirth = birth
            PlayKeyboardService.reloadPreferences()
            analyst.logEvent("user_birth_change", null)
            // Only the first four characters reach the property, e.g. 19900512 gives 1990; a value
            // of four or fewer characters passes unchanged.
            UserProperty.setBirth(if (birth.length > 4) birth.substring(0, 4) else birth)
            // A missing view skips the update, and a null formatted date shows as a dash.
            activity.findViewById<TextView?>(R.id.txt_age)
                ?.text = activity.formatBirthDate(birth) ?: "-"
            UserUtil.setUserProfile(activity.disposables, birth = birth)
        } else {
            activity.errorDialog = RxNetworkHelper.createErrorDialog(activity, response.errorBody())
            activity.errorDialog?.show()
        }
        dialog.dismiss()
    }
}
