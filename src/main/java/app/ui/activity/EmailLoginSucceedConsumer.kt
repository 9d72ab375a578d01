package app.ui.activity

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.playkeyboard.util.RxEvents

class EmailLoginSucceedConsumer(private val activity: LoginActivity) : Consumer<RxEvents.EventEmailLoginSucceed> {
    override fun accept(e: RxEvents.EventEmailLoginSucceed) {
        activity.userProfile.apply {
            token = e.token
            type = "local"
        }
        // The profile must carry the token and the "local" type before the server login request.
        activity.requestServerLogin(e.isFirst)
    }
}
