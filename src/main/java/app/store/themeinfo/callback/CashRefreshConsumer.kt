/*
 * On every event it receives, starts a new user-profile fetch tied to the activity's disposables
 * and sends the result and errors to shared singleton consumers.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.UserUtil

class CashRefreshConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        activity.autoDisposable.add(
            UserUtil.fetchUserProfile(activity.autoDisposable.compositeDisposable)
                .subscribe(ThemeResponseConsumerTwo.INSTANCE, ThemeErrorConsumerEight.INSTANCE)
        )
    }
}
