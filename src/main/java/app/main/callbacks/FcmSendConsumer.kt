package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class FcmSendConsumer(private val activity: MainActivity): Consumer<Response<UserProfileResponse>> {
    override fun accept(response: Response<UserProfileResponse>?) {
        // If response or any step of the ?. chain is null, fcmToken is null and setUserProfile
        // still runs.
        UserUtil.setUserProfile(compositeDisposable = activity.autoDisposable.compositeDisposable,
            token = response?.body()?.profileData?.fcm)
        logger.log("FCM", "FCM Send Success")
    }
}
