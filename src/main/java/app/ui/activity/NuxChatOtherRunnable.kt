/*
 * Appends a NuxChatOtherViewModel with the text and isMe flag to the tutorial list and notifies
 * only that newly inserted last item.
 */
package app.ui.activity

import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatOtherViewModel

class NuxChatOtherRunnable(
    private val activity: NUXTutorialActivity,
    private val chat: String,
    private val isMe: Boolean
) : Runnable {

    override fun run() {
        val activity = activity
        val chat = chat
        val isMe = isMe

        // It mutates the adapter's backing list and notifies it, so it has to run on the UI
        // thread.
        activity.items.add(NuxChatOtherViewModel(chat, isMe))
        activity.adapter.notifyItemInserted(activity.items.size - 1)
    }
}
