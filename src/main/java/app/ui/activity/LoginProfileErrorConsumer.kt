/*
 * Logs any error from the login profile request and shows the activity's error dialog with false
 * as its argument.
 */
package app.ui.activity

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class LoginProfileErrorConsumer(private val activity: LoginActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logger.log(throwable)
        activity.showErrorDialog(false)
    }
}
