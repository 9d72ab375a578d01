package app.eventinfo.rx

import android.view.View
import android.view.ViewTreeObserver
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class KeyboardVisibilityListener(private val activity: EventInfoActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var keyboardWasVisible = false

    override fun onGlobalLayout() {
        // Grows when the soft keyboard shrinks the content root below the full window height.
        val heightDiff = activity.rootView.rootView.height - activity.rootView.height
        // A threshold of 200dp converted to pixels. Smaller gaps, such as system bars, count as
        // closed.
        val contentViewTop = CalculateUtils.dp2px(200f)

        if (heightDiff > contentViewTop) { // a large height difference means the soft keyboard is open
            // The admin toast shows once each time the keyboard opens, not on every layout pass.
            if (UserUtil.userProfile.isMarketingAgreed && !keyboardWasVisible)
                Toaster.toast(activity, activity.getString(R.string.admin_toast_message))
            keyboardWasVisible = true
            activity.binding.firstLayout.visibility = View.VISIBLE
        } else {
            keyboardWasVisible = false
            activity.binding.firstLayout.visibility = View.GONE
        }
    }
}
