/*
 * Handles errors in a login Rx chain: it hides the card view, logs the throwable and shows the
 * activity's generic error dialog with false.
 */
package app.ui.activity

import android.view.View
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class LoginErrorConsumer(private val activity: LoginActivity) : Consumer<Any> {

    override fun accept(data: Any) {
        val context = activity
        // A non-Throwable input makes this cast throw.
        val th = data as Throwable

        context.binding.cardView.visibility = View.INVISIBLE
        logger.log(th)
        context.showErrorDialog(false)
    }
}
