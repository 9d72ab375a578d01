package app.store.themeinfo.callback

import android.view.View
import com.google.firebase.messaging.FcmExecutors
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ActivityActionClickListener(
		private val activity: ThemeInfoActivity,
) : View.OnClickListener {

	/**
	 * The whole action is delegated to the activity, and the clicked view is ignored.
	 */
	override fun onClick(v: View) {
		FcmExecutors.N0(activity)
	}
}
