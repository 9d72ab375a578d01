package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class FcmSendConsumer(private val activity: MainActivity): Consumer<Response<UserProfileResponse>> {
    override fun accept(response: Response<UserProfileResponse>?) {
        // If response or any step of the ?. chain is null, the stored fcm is null and setUserProfile
        // still runs. The fcm is kept where the profile keeps it, apart from the login token.
        UserUtil.setUserProfile(compositeDisposable = activity.autoDisposable.compositeDisposable,
            platform = response?.body()?.profileData?.fcm)
        logger.log("FCM", "FCM Send Success")
    }
}
