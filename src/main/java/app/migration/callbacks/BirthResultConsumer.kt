/*
 * Handles the response to the birth-date update that NicknameResultConsumer sends after a nickname
 * is accepted. On success it saves the date in the credential preferences, asks
 * PlayKeyboardService to reload its preferences and pushes the birth value to the user profile. If
 * the selected value is "child", it submits the gender step at once. Otherwise it sets up the
 * gender question on screen and waits for the button tap. A failed response is passed to the
 * activity's error display.
 */
package app.migration.callbacks

import android.view.View
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.common.data.remote.repo.ProfileEditResponse
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class BirthResultConsumer(
    private val activity: UserRegisterActivity,
    private val selectedDate: Ref.ObjectRef<String>
) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The cast throws ClassCastException if the stream emits anything other than a Retrofit
        // Response.
        val resBirth = t as Response<*>
        if (resBirth.isSuccessful) {
            val prefs = activity.credentialPreference
            prefs.userBirth = selectedDate.element as String
            // Runs after the preference write, so the reloaded preferences include the new birth
            // value.
            PlayKeyboardService.reloadPreferences()

            UserUtil.setUserProfile(
                compositeDisposable = activity.autoDisposable.compositeDisposable,
                birth = selectedDate.element as String
            )

            // The "child" value skips the gender picker and calls submitGender with true.
            if (selectedDate.element == "child") {
                activity.submitGender(true)
            } else {
                // The gender label is filled with pendingText, which holds the nickname that
                // NicknameResultConsumer stored.
                activity.binding.genderLabel.text = activity.getString(R.string.user_register_gender, activity.pendingText)
                activity.binding.birthLabel.text = activity.getString(R.string.user_register_birth)

                val displayValues = activity.resources.getStringArray(R.array.profile_gender_list)

                // Any gender value other than "male" or "female", including null, becomes OTHER.
                val userGender = when (UserUtil.userProfile.gender) {
                    "male" -> ProfileEditResponse.Gender.MALE
                    "female" -> ProfileEditResponse.Gender.FEMALE
                    else -> ProfileEditResponse.Gender.OTHER
                }
                // The agePicker view is reused here as the gender picker.
                val genderPicker = activity.binding.agePicker
                genderPicker.visibility = View.VISIBLE
                genderPicker.displayedValues = displayValues
                genderPicker.minValue = 0
                genderPicker.maxValue = displayValues.size - 1
                // The picker index is the enum ordinal, so the entries of profile_gender_list must
                // be in the enum's declaration order.
                genderPicker.value = userGender.ordinal

                val btnPutBirthGender = activity.binding.btnPutBirthGender
                btnPutBirthGender.setSafeOnClickListener {
                    activity.submitGender(false)
                }

                activity.showPanel(activity.binding.birthLayout)
            }
        } else {
            val err = resBirth.errorBody()
            activity.showErrorResponse(err)
        }
    }
}
