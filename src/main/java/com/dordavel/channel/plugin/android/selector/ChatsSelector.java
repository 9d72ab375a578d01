/*
 * Provides Binders over the user chat store. One watches only the chat list fetch state. The other
 * joins user chats, managers and channel state for an AssigneeManagerAction that feeds a
 * ProfileEntity to the caller's action.
 */
package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.ManagerStore;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;
import com.dordavel.channel.plugin.android.store.binder.Binder3;
import com.dordavel.channel.plugin.android.store.state.EntityMapState;
import com.dordavel.channel.plugin.android.store.state.State;
import com.dordavel.rx.functions.Action1;

import app.lounge.mapping.AssigneeManagerAction;

import io.channel.plugin.android.model.entity.ProfileEntity;

public class ChatsSelector {

    /**
     * A single-state Binder1 suffices here, since only the fetch state is watched.
     */
    public static Binder bindUserChatsFetchState(Action1<FetchState> action) {
        return new Binder1<>(UserChatStore.get().userChatsFetchState)
                .bind(action);
    }

    /**
     * userChatId may be null. It is passed unchanged to AssigneeManagerAction, which decides what
     * to report in that case.
     */
    public static Binder binderHost(@Nullable String userChatId, Action1<ProfileEntity> action) {
        EntityMapState userChats = UserChatStore.get().userChats;
        EntityMapState managers = ManagerStore.get().managers;
        State channelState = ChannelStore.get().channelState;

        return new Binder3<>(userChats, managers, channelState)
                .bind(new AssigneeManagerAction(userChatId, action));
    }

}
