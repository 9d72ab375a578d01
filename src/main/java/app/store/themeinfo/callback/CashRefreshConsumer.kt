package app.store.themeinfo.callback

import com.google.firebase.messaging.FcmExecutors
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.UserUtil

class CashRefreshConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    /**
     * Every cash refresh event refetches the user profile; the event payload is not used.
     */
    override fun accept(t: Any) {
        FcmExecutors.m(
            UserUtil.fetchUserProfile(activity.disposables.i())
                .subscribe(ThemeResponseConsumerTwo, ThemeErrorConsumerEight),
            activity.disposables
        )
    }
}
