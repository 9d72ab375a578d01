/*
 * Calls registerFCM on the activity each time a user-logged-in event arrives through Rx.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.util.RxEvents

class UserLoggedInConsumer(
    private val activity: MainActivity
) : Consumer<RxEvents.EventUserLoggedIn> {
    override fun accept(t: RxEvents.EventUserLoggedIn) {
        activity.registerFCM()
    }
}
