/*
 * Finishes registration when the gender update succeeds. It saves the gender to the profile and
 * the credential preferences, marks registration done and logs an analytics event with the device
 * locale. It then calls showPanel with null and, after 700 ms, runs NavigateAfterRegisterRunnable.
 * A failed response goes to the activity's error display instead.
 */
package app.migration.callbacks

import android.os.Handler
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class RegisterSuccessConsumer(
    private val activity: UserRegisterActivity,
    private val selectedGender: String
) : Consumer<Any> {
    override fun accept(t: Any?) {
        val resUser = t as Response<*>
        if (resUser.isSuccessful) {
            UserUtil.setUserProfile(
                compositeDisposable = activity.autoDisposable.compositeDisposable,
                gender = selectedGender
            )
            val prefs = activity.credentialPreference
            prefs.userGender = selectedGender
            val registerPrefs = activity.registerPref
            // The "register_done" flag goes through the register preference editor; apply writes
            // it asynchronously.
            registerPrefs.editor.putBoolean("register_done", true)
            registerPrefs.editor.apply()
            val locale = Locales.getLocale(PlayApplication.instance.applicationContext)
            analyst.logEvent(
                "user_info_registration_done",
                mapOf("locale" to locale)
            )
            activity.showPanel(null)
            // The no-argument Handler uses the calling thread's Looper; here that is the main
            // thread, because the observer is on it.
            Handler().postDelayed(
                NavigateAfterRegisterRunnable(activity),
                700
            )
        } else {
            val err = resUser.errorBody()
            activity.showErrorResponse(err)
        }
    }
}
