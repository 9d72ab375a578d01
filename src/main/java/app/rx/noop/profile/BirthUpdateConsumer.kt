package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.UpdatePreference
import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment3
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class BirthUpdateConsumer(
    private val activity: UpdateAgeBirthActivity,
    private val birth: String,
    private val gender: String
) : Consumer<Any> {
    /**
     * The preference, service and analytics updates below run only after the response is checked
     * and found successful.
     */
    override fun accept(any: Any) {
        //출생 연도 업데이트를 해준다.
        val response = any as Response<*>?
        // A null response throws here, before the local state changes.
        if (!response!!.isSuccessful) {
            activity.showErrorResponse(response.errorBody())
            activity.isSubmitting = false
            return
        }
        //업데이트가 필요 없음
        UpdatePreference(activity).needAgeGenderUpdate = false
        // The birth is saved locally once the server has accepted it.
        CredentialPreference.getInstance(activity).userBirth = birth

        //키보드 서비스에 프리퍼런스 변경의 시그널을 날려줌
        PlayKeyboardService.reloadPreferences()
        // Both events are logged once the server has accepted the update.
        analyst.logEvent("user_birth_change", null)
        analyst.logEvent("user_info_update_done", mapOf("gender" to gender, "birth" to birth))
        // Only the first four characters are kept, so "19990101" becomes "1999" and "1999" stays
        // as it is.
        UserProperty.setBirth(if (birth.length > 4) birth.substring(0, 4) else birth)
        UserProperty.setGender(gender)
        UserUtil.setUserProfile(activity.compositeDisposable, birth = birth, gender = gender, doSave = true)
        val record = activity.supportFragmentManager.beginTransaction()
        record.replace(R.id.container, activity.fragment3, null)
        record.commit()

        // Cleared here as on a failure above, so another submit can start.
        activity.isSubmitting = false
    }
}
