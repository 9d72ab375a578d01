package app.search

import com.google.firebase.messaging.FcmExecutors
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity

class ErrorDialogConsumer(
    private val activity: BaseBindActivity
) : Consumer<Throwable> {

    /**
     * Shows the throwable's message, or the generic failure string when the message is null, then
     * hands the error to FcmExecutors.Q0.
     */
    override fun accept(e: Throwable) {
        activity.showErrorMessage(e.message ?: activity.getString(R.string.error_dialog_fail))
        FcmExecutors.Q0(e)
    }
}
