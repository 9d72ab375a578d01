/*
 * RxJava Action that makes the login activity's card view invisible, which still keeps its layout
 * space, unlike GONE.
 */
package app.ui.activity

import android.view.View
import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class HideProgressAction(private val activity: LoginActivity) :
    Action {
    override fun run() {
        activity.binding.cardView.visibility = View.INVISIBLE
    }
}
