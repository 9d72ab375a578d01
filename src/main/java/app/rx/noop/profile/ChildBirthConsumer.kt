/*
 * On a successful response, saves "child" as the birth value in credPref, reloads the keyboard
 * service's preferences after that write and sends the same value to UserUtil.setUserProfile; a
 * failed response changes nothing.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class ChildBirthConsumer(private val activity: MyInfoActivity) : Consumer<Response<*>> {
    override fun accept(voidResponse: Response<*>) {
        if (voidResponse.isSuccessful) {
            activity.credPref.userBirth = "child"
            PlayKeyboardService.reloadPreferences()

            UserUtil.setUserProfile(activity.disposables, birth = "child")
        }
    }
}
