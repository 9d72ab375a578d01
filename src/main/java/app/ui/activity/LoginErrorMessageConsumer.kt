/*
 * Handles errors in a login Rx chain: it hides the card view, logs the throwable and shows its
 * localized message, falling back to message. When both are null, nothing is shown.
 */
package app.ui.activity

import android.view.View
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class LoginErrorMessageConsumer(private val activity: LoginActivity) : Consumer<Any> {

    override fun accept(data: Any) {
        val context = activity
        val th = data as Throwable

        context.binding.cardView.visibility = View.INVISIBLE
        logger.log(th)
        (th.localizedMessage ?: th.message)?.let { context.showErrorMessage(it) }
    }
}
