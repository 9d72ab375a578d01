/*
 * Works out the chat header's assignee from the current user chat and reports it to a callback
 * whenever the channel state or the managers map changes. The constructor binds both stores
 * through Binder2, and unbind releases that binding. setUserChat swaps the chat and calls revoke
 * on the binder.
 */
package com.dordavel.channel.plugin.android.activity.chat.binder;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.ManagerStore;
import com.dordavel.channel.plugin.android.store.binder.Binder2;
import com.dordavel.channel.plugin.android.store.state.EntityMapState;
import com.dordavel.channel.plugin.android.store.state.State;
import com.dordavel.rx.functions.Action2;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.Manager;

public class ChatHeaderBinder extends Binder {
    @Nullable
    private UserChat userChat;
    private StoreBinder binder;

    public ChatHeaderBinder(@Nullable UserChat userChat, Action2<Manager, Boolean> action) {
        this.userChat = userChat;
        State<Channel> channelState = ChannelStore.get().channelState;
        EntityMapState<Manager> managers = ManagerStore.get().managers;
        // The callback is called in one of three ways. It gets (null, false) when there is no chat
        // or the chat has no state. It gets (null, true) when there is no assignee, when the
        // assignee is missing from the map, or when the assignee displays as the channel.
        // Otherwise it gets (manager, true).
        binder = new Binder2<>(channelState, managers).bind((channel, map) -> {
            // This reads the field rather than the constructor argument, so a chat set later
            // through setUserChat is used on the next run.
            if (this.userChat == null || this.userChat.getState() == null) {
                action.call(null, false);
                return;
            }
            if (this.userChat.getAssigneeId() == null) {
                action.call(null, true);
                return;
            }

            Manager manager = map.get(this.userChat.getAssigneeId());
            if (manager != null && !manager.isDisplayAsChannel()) {
                action.call(manager, true);
                return;
            }
            action.call(null, true);
        });
    }

    public void setUserChat(@Nullable UserChat userChat) {
        this.userChat = userChat;
        binder.revoke();
    }

    @Override
    public void unbind() {
        binder.unbind();
    }
}
