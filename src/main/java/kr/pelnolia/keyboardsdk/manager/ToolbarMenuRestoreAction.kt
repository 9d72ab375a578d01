/*
 * A no-argument callback that hides the buy and notify layouts under thisRun. It then brings the
 * top bar menu layout back with a fade-in animation loaded through the manager's service context.
 */
package kr.pelnolia.keyboardsdk.manager

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kr.pelnolia.keyboardsdk.R

class ToolbarMenuRestoreAction(private val thisRun: View, private val manager: ToolBarManager) : () -> Unit {
    override fun invoke() {
        thisRun.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility = View.GONE
        thisRun.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility = View.GONE
        thisRun.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).apply {
            // Cancels any animation still running on the menu layout, so it cannot override the
            // visibility and alpha set next.
            clearAnimation()
            visibility = View.VISIBLE
            // Resets alpha in case it was left below full opacity before the fade-in starts.
            alpha = 1.0f
        }.startAnimation(
            AnimationUtils.loadAnimation(
                manager.service,
                R.anim.keyboard_fadein
            )
        )
    }
}
