/*
 * Applies a gender-change response on the my-info screen. On success it logs the event, stores the
 * new gender in analytics properties, credential preferences and the user profile, and shows the
 * picked label. On failure it shows an error dialog built from the error body. The picker dialog
 * is dismissed in both cases.
 */
package app.rx.noop.profile

import android.widget.TextView
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditPickerDialog
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class GenderUpdateConsumer(
    private val result: String,
    private val activity: MyInfoActivity,
    private val genderList: Array<String>,
    private val index: Int,
    private val picker: ProfileEditPickerDialog
) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(any: Any) {
        val response = any as Response<*>?
        if (response!!.isSuccessful) {
            analyst.logEvent("user_gender_change", null)
            UserProperty.setGender(result)
            activity.credPref.userGender = result
            UserUtil.setUserProfile(activity.disposables, gender = result)
            // The label shown is genderList[index], not result; an index outside genderList throws
            // here, before the picker is dismissed.
            activity.findViewById<TextView>(R.id.txt_gender)?.text = genderList[index]
        } else {
            activity.errorDialog = RxNetworkHelper.createErrorDialog(activity, response.errorBody());
            activity.errorDialog?.show()
        }
        this.picker.dismiss()
    }
}
