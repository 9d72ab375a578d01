/*
 * Failure callback that shows the activity's error dialog with false and logs the error; it throws
 * ClassCastException if t is not a Throwable.
 */
package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class RegisterFailureConsumer(private val activity: UserRegisterActivity) : Consumer<Any> {
    override fun accept(t: Any?) {
        activity.showErrorDialog(false)
        logger.log(t as Throwable)
    }
}
