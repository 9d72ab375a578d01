/*
 * On a successful response, writes the gender value "child" to both the cached user profile and
 * the credential preferences; an unsuccessful response does nothing and gives no feedback.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

internal class GenderResponseConsumer(private val activity: MyInfoActivity) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        if (response.isSuccessful) {
            UserUtil.setUserProfile(activity.disposables, gender = "child")
            activity.credPref.userGender = "child"
        }
    }
}
