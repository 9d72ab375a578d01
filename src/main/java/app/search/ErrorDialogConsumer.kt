package app.search

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity

class ErrorDialogConsumer(
    private val activity: BaseBindActivity<*>
) : Consumer<Throwable> {

    /**
     * Shows the throwable's message, or the generic failure string when the message is null, then
     * records the error with Crashlytics.
     */
    override fun accept(e: Throwable) {
        activity.showErrorMessage(e.message ?: activity.getString(R.string.error_dialog_fail))
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
