/*
 * Picks who represents a chat: the manager assigned to the chat, or the channel when there is no
 * such chat or no known assignee.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.Manager;

import java.util.Map;

public final class AssigneeManagerAction implements Action3<Map<String, UserChat>, Map<String, Manager>, Channel> {
    public final String chatKey;
    public final Action1<Object> callback;

    public AssigneeManagerAction(String  chatKey, Action1<Object> callback) {
        this.chatKey = chatKey;
        this.callback = callback;
    }

    /**
     * Precondition: chats must be non-null whenever chatKey is set, and managers must be non-null
     * whenever the chat has an assignee id. A null key skips the lookup and falls back to the
     * channel.
     */
    @Override public void call(Map<String, UserChat> chats, Map<String, Manager> managers, Channel channel) {
        UserChat chat = chatKey != null ? chats.get(chatKey) : null;
        if (chat == null) {
            callback.call(channel);

        } else {
            // An assignee id that is missing from the managers map also falls back to the channel,
            // so the callback always receives exactly one value.
            Manager manager = chat.getAssigneeId() != null ? managers.get(chat.getAssigneeId()) : null;
            if (manager != null) {
                callback.call(manager);
            } else {
                callback.call(channel);
            }
        }
    }
}
