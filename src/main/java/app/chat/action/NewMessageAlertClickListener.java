/*
 * Handles a tap on the chat's new-message alert by scrolling the activity's message list to the
 * bottom and then hiding the alert.
 */
package app.chat.action;

import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.activity.chat.listener.view.OnNewMessageAlertClickListener;
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityChatBinding;

public final class NewMessageAlertClickListener implements OnNewMessageAlertClickListener {

    public final ChatActivity activity;

    public NewMessageAlertClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onNewMessageAlertClick() {
        // The scroll runs first. The activity's binding is then cast to the chat layout's binding
        // type to reach the alert view.
        activity.scrollToBottom();
        ((ChPluginActivityChatBinding) activity.binding).chViewNewMessageAlert.hide();
    }

}
