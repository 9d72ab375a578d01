/*
 * RxJava error consumer that shows the registration activity's error dialog, passing false, and
 * then logs the error.
 */
package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class UserRegisterErrorHandler(private val activity: UserRegisterActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.showErrorDialog(false)
        logger.log(throwable)
    }
}
