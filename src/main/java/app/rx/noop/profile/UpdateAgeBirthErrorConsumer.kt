/*
 * On a stream error, shows the failure title string to the user and clears isSubmitting so
 * NotLoadingPredicate accepts the next value; the throwable itself is not logged.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity

class UpdateAgeBirthErrorConsumer(private val activity: UpdateAgeBirthActivity) :
    Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        val message = activity.getString(R.string.error_dialog_fail_title)
        activity.showErrorMessage(message)
        activity.isSubmitting = false
    }
}
