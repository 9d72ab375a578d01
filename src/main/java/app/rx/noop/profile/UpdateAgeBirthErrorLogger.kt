/*
 * Logs the throwable, then shows the failure title string and clears isSubmitting, which lets
 * NotLoadingPredicate pass values again; it differs from UpdateAgeBirthErrorConsumer only by the
 * logging.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity

class UpdateAgeBirthErrorLogger(private val activity: UpdateAgeBirthActivity) :
    Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        logger.log(throwable)
        val message = activity.getString(R.string.error_dialog_fail_title)
        activity.showErrorMessage(message)
        activity.isSubmitting = false
    }
}
