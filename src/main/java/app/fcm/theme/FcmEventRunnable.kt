/*
 * Handles a theme event string from the FCM service. It broadcasts a theme-info refresh on RxBus
 * and takes the text after the first slash as a theme id. Only when the network is connected does
 * it refresh a logged-in user's profile and request that theme's data. Both subscriptions go into
 * the service's disposables, and the theme response reaches ThemeResponseConsumer on the main
 * thread.
 */
package app.fcm.theme

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil

class FcmEventRunnable(
    private val event: String,
    private val service: PlayFCMService
) : Runnable {

    override fun run() {
        val eventMessage = event
        val service = service
        try {
            // limit = 2 keeps later slashes inside the id. "abc" or "abc/" leaves one element, so
            // splitted[1] throws and the catch logs it, but only after the refresh event is
            // published.
            val splitted = eventMessage.split("/", limit = 2).dropLastWhile { it.isEmpty() }
            RxBus.publish(RxEvents.EventThemeInfoRefresh()) // 키보드 테마 정보 갱신 이벤트를 보냄
            val action = splitted[1]

            val server = RxNetworkHelper
            if (server.isNetworkConnected()) {
                val userUtil = UserUtil
                if (userUtil.isLoggedIn()) {
                    userUtil.fetchUserProfile(service.disposables)
                        .subscribe(FcmSendResponseConsumer.INSTANCE, FcmSilentErrorConsumer.INSTANCE).also {
                            service.disposables.add(it)
                        }
                }
                // 테마 정보를 요청. 성공하면 내 테마 정보를 갱신한 후 다운로드
                server.getClient().getThemeData(action)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ThemeResponseConsumer(service, action),
                        FcmSilentFailureConsumer.INSTANCE
                    ).also {
                        service.disposables.add(it)
                    }
            }
        } catch (e: Exception) {
            logger.log(e)
        }
    }
}
