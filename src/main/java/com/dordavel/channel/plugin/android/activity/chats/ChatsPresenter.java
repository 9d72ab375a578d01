/*
 * Drives the chat list screen: it binds the user chats fetch state to the view, loads more pages
 * on request, leaves a chat and marks all chats read. The constructor creates two binders, and
 * each one reports back through a listener object built around this presenter. release must run to
 * unbind those two binders. While read-all runs, both binders are told reading is true, and the
 * completion handler sets it back to false.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import com.dordavel.channel.plugin.android.action.UserChatAction;
import com.dordavel.channel.plugin.android.activity.chats.binder.ChatsBinder;
import com.dordavel.channel.plugin.android.activity.chats.binder.ChatsReadBinder;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsAdapterContract;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsContract;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.UserChatItem;
import com.dordavel.channel.plugin.android.base.AbstractAdapterPresenter;
import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.selector.ChatsSelector;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import com.dordavel.channel.plugin.android.util.ResUtils;

import app.chats.ChatsFetchStateListener;
import app.chats.ChatsListUpdater;
import app.chats.ChatsReadStateListener;

public class ChatsPresenter extends AbstractAdapterPresenter<ChatsContract.View, ChatsAdapterContract.View, ChatsAdapterContract.Model> implements ChatsContract.Presenter {

    private ChatsReadBinder chatsReadBinder;
    private ChatsBinder chatsBinder;

    public ChatsPresenter(ChatsContract.View view, ChatsAdapterContract.View adapterView, ChatsAdapterContract.Model adapterModel) {
        super(view, adapterView, adapterModel);
        this.chatsReadBinder = new ChatsReadBinder(new ChatsReadStateListener(this));
        this.chatsBinder = new ChatsBinder(-1, new ChatsListUpdater(this));
    }

    @Override
    public void init() {
        // The fetch state binding goes through this.bind. The two binders do not, and release
        // unbinds them by hand.
        this.bind(ChatsSelector.bindUserChatsFetchState(new ChatsFetchStateListener(this)));
    }

    @Override
    public void fetchUserChatNext() {
        String nextUrl = UserChatStore.get().next.get();
        // Returns early when there is no next page URL or when either user chats request type is
        // running, so repeated scroll events at the bottom cannot start duplicate fetches.
        if (nextUrl == null
                || Api.isRunning(ActionType.REQUEST_USER_CHATS)
                || Api.isRunning(ActionType.REQUEST_USER_CHATS_CONTINUOUS)) return;
        UserChatAction.fetchUserChats(nextUrl);
    }

    @Override
    public void leaveChat(ChatItem chatItem) {
        // Only user chat items with an id can be left; other items are ignored with no feedback.
        if (chatItem instanceof UserChatItem && chatItem.getId() != null) {
            this.view.showProgress(ResUtils.getString("ch.chat.delete_progress"));
            Api.leaveUserChat(chatItem.getId())
                    .run(new RestSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            // The chat is removed from the local sessions store only after the
                            // server call delivers its result.
                            UserChatStore.get().sessions.removeByKey(chatItem.getId());
                        }

                        @Override
                        public void onCompleted() {
                            ChatsPresenter.this.view.hideProgress();
                        }
                    })
                    .bind(this, BindAction.LEAVE_CHAT);
        }
    }

    @Override
    public void release() {
        super.release();
        // Both binders are unbound here after super.release, because they were never registered
        // through bind.
        this.chatsReadBinder.unbind();
        this.chatsBinder.unbind();
    }

    @Override
    public void readAllChats() {
        // The READ_CHATS check stops repeated taps from starting a second request while one is
        // bound.
        if (!this.isRunning(BindAction.READ_CHATS)) {
            this.setReading(true);
            Api.readAll()
                    .onComplete(() -> this.setReading(false))
                    .call()
                    .bind(this, BindAction.READ_CHATS);
        }
    }

    private void setReading(boolean value) {
        // Both binders get the same flag, so the list and the read button stay in the same reading
        // state.
        this.chatsBinder.setReading(value);
        this.chatsReadBinder.setReading(value);
    }
}
