/*
 * Does the same as LoginFailureListener: it shows a short login-failure toast through the
 * application context, then hides the card view, and ignores the exception.
 */
package app.ui.activity

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class LoginFailureToastListener(private val activity: LoginActivity) :
    OnFailureListener {

    override fun onFailure(e: Exception) {
        val context = activity

        Toast.makeText(context.applicationContext, context.getString(R.string.login_failure_msg), Toast.LENGTH_SHORT)
            .show()
        context.binding.cardView.visibility = View.INVISIBLE
    }
}
