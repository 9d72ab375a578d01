/*
 * Opens the ChannelIO messenger for the theme info screen whenever the view carrying this listener
 * is clicked.
 */
package app.store.themeinfo.callback

import android.view.View
import com.dordavel.channel.plugin.android.ChannelIO
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ActivityActionClickListener(
		private val activity: ThemeInfoActivity,
) : View.OnClickListener {

	override fun onClick(v: View) {
		ChannelIO.showMessenger(activity)
	}
}
