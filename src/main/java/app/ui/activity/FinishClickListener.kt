/*
 * Click handler that closes the login activity, whichever view was clicked.
 */
package app.ui.activity

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class FinishClickListener(private val activity: LoginActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
