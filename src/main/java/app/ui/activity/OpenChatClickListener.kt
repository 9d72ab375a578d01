/*
 * Opens a ChannelIO chat from the tutorial screen, passing null as the second argument and the
 * tutorial guest id string resource as the third.
 */
package app.ui.activity

import android.view.View
import com.dordavel.channel.plugin.android.ChannelIO
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity

class OpenChatClickListener(private val activity: NUXTutorialActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = activity
        ChannelIO.openChat(
            activity,
            null,
            activity.getString(R.string.tutorial_default_guest_id)
        )
    }
}
