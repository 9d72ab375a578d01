/*
 * Handles an account-delete response on the edit-profile screen. A successful response logs an
 * event with the profile type and locale, then logs the user out using the activity's disposables;
 * any other response shows a network error dialog kept on the activity.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class AccountDeleteConsumer(private val activity: EditProfileActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(any: Any) {
        // A null or non-Response value throws here, before any logging or logout.
        val response = any as Response<*>?
        if (response!!.isSuccessful) {
            analyst.logEvent(
                "user_account_delete",
                mapOf("value" to UserUtil.userProfile.type, "locale" to Locales.getLocale(PlayApplication.instance.applicationContext))
            )
            UserUtil.logout(activity, activity.disposables)
        } else {
            activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
            activity.errorDialog?.show()
        }
    }
}
