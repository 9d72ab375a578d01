/*
 * Shows the user's chat list as an infinitely scrolling RecyclerView and forwards user actions to
 * a ChatsPresenter. The presenter calls back through the ChatsContract.View methods to switch
 * between the list, loading, empty and error views and to update the read-all button. onCreate
 * finds every view and builds the adapter before it creates the presenter, which gets that same
 * adapter as both its adapter view and its model. Chat screens are started for result with request
 * code 21, and a result of 22 from one of them opens a new chat screen.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.base.BaseActivity;
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.chat.utils.ChatUtils;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsContract;
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.enumerate.ButtonType;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.enumerate.Transition;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.view.button.ChatStartButton;
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog;
import com.dordavel.channel.plugin.android.view.external.cpv.CircularProgressView;
import com.dordavel.channel.plugin.android.view.handler.InfiniteScrollListener;

public class ChatsActivity extends BaseActivity implements ChatsContract.View, OnChatClickListener {
    private RecyclerView recyclerViewChats;
    private View layoutChats;
    private View progressChats;
    private LinearLayout buttonChatsRead;
    private AppCompatImageView imageChatsHeaderItemRead;
    private CircularProgressView progressChatsHeaderItemRead;
    private LinearLayoutManager layoutManager;
    private ChatsAdapter adapter;
    private ChatsContract.Presenter presenter;
    private View viewChatsEmpty;
    private View viewChatsError;
    private ChatStartButton startButton;
    /**
     * Page extra read in onCreate and passed on to every chat screen this activity opens; it may
     * be null.
     */
    @Nullable
    private String page;

    @Initializer
    @Override
    public boolean onCreate() {
        this.init(R.layout.ch_plugin_activity_chats);
        this.page = getString("page");

        this.initNavigation()
                .activateBackpress()
                .bindChannel()
                .bindUserAlertCount()
                .activateBackground()
                .addButton(GlobalNavigation.Button.EXIT);

        this.layoutChats = findViewById(R.id.ch_layoutChats);
        this.viewChatsError = findViewById(R.id.ch_layoutErrorRefreshChats);
        this.buttonChatsRead = findViewById(R.id.ch_buttonChatsHeaderItemRead);
        // The lambda reads the presenter field at click time, so assigning presenter at the end of
        // onCreate still works.
        this.buttonChatsRead.setOnClickListener(view -> presenter.readAllChats());
        this.progressChatsHeaderItemRead = findViewById(R.id.ch_progressChatsHeaderItemRead);
        this.imageChatsHeaderItemRead = findViewById(R.id.ch_imageChatsHeaderItemRead);
        this.adapter = new ChatsAdapter();
        this.adapter.setChatClickListener(this);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerViewChats = findViewById(R.id.ch_recyclerViewChats);
        this.recyclerViewChats.setLayoutManager(this.layoutManager);
        this.recyclerViewChats.setAdapter(this.adapter);
        // With no item animator, list changes apply at once without animated moves or fades.
        this.recyclerViewChats.setItemAnimator(null);
        // Lets the pool keep 40 spare holders of view type 0 instead of RecyclerView's default of
        // 5.
        this.recyclerViewChats.getRecycledViewPool().setMaxRecycledViews(0, 40);
        this.recyclerViewChats.addOnScrollListener(new InfiniteScrollListener() {
            @Override
            public void scrollAttachedToBottom() {
                // Reaching the bottom asks for the next page. The presenter ignores this when
                // there is no next URL or a user chats request is already running.
                presenter.fetchUserChatNext();
            }

            @Override
            public void scrollAttachedToTop() {
            }
        });
        this.startButton = findViewById(R.id.ch_buttonChatsStartNewChat);
        this.startButton.setOnClickListener(view -> startNewChat());
        // Hides the start button while the start button state is DISABLED; bind(this) attaches
        // this binding to the activity.
        ChannelSelector.bindStartButtonState(state -> Views.setVisibility(startButton, state != StartButtonState.DISABLED)).bind(this);
        this.progressChats = findViewById(R.id.ch_progressChats);
        this.viewChatsEmpty = findViewById(R.id.ch_layoutChatsEmpty);
        // The presenter is created last, once every view and the adapter exist, and is kept in the
        // field the click lambdas read.
        this.bindPresenter(this.presenter = new ChatsPresenter(this, this.adapter, this.adapter));
        return true;
    }

    @Override
    public void onUserChatsFetchStateChange(FetchState state) {
        // The error view is hidden first for every state, so it stays visible only for FAILED.
        // Other states, such as LOADING, change nothing else here, and the progress view keeps its
        // current visibility.
        this.viewChatsError.setVisibility(View.GONE);
        switch (state) {
            case FAILED:
                this.layoutChats.setVisibility(View.GONE);
                this.viewChatsError.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                // The progress view is hidden only on COMPLETE; after FAILED it keeps whatever
                // visibility it had.
                this.progressChats.setVisibility(View.GONE);
                this.layoutChats.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onChatsCountChange(int chatsCount) {
        // A count of zero or less shows the empty view in place of the list, even if the fetch
        // state had just shown the list.
        if (chatsCount > 0) {
            this.layoutChats.setVisibility(View.VISIBLE);
            this.viewChatsEmpty.setVisibility(View.GONE);

        } else {
            this.layoutChats.setVisibility(View.GONE);
            this.viewChatsEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReadStateChange(ChatsReadState state) {
        // HAS_UNREAD shows a clickable button with its icon. READING shows the button with a
        // spinner and does not accept clicks. ALL_READ hides the button.
        this.buttonChatsRead.setClickable(state == ChatsReadState.HAS_UNREAD);
        Views.setVisibility(this.buttonChatsRead, state != ChatsReadState.ALL_READ);
        Views.setVisibility(this.imageChatsHeaderItemRead, state == ChatsReadState.HAS_UNREAD);
        Views.setVisibility(this.progressChatsHeaderItemRead, state == ChatsReadState.READING);
    }

    @Override
    public boolean isOnTop() {
        // True when the list cannot scroll up any further, that is, when it is at its top.
        return !this.recyclerViewChats.canScrollVertically(-1);
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first row with no smooth scroll.
        this.layoutManager.scrollToPosition(0);
    }

    @Override
    public void onChatItemClick(@NonNull ChatItem chatItem) {
        // Opens the clicked chat by its sub key under request code 21, the code onActivityResult
        // checks.
        ChatUtils.createChatActivityIntent(this, page)
                .putExtra("chatId", chatItem.getSubKey())
                .startActivityForResult(21);
    }

    @Override
    public void onChatItemLongClick(@NonNull ChatItem chatItem) {
        // Asks for confirmation before leaving; only the leave button's handler calls
        // presenter.leaveChat.
        new ChannelDialog(this)
                .setTitle(ResUtils.getString("ch.chat.menu.leave_chat"))
                .setDescription(ResUtils.getString("ch.chat.menu.leave_chat.content"))
                .addButton(ButtonType.CANCEL)
                .addButton(ResUtils.getString("ch.chat.menu.leave"), ResUtils.getColor(R.color.ch_bgtxt_red_normal), ResUtils.getColor(R.color.ch_bgtxt_absolute_white_dark),
                        view -> this.presenter.leaveChat(chatItem))
                .allowBackpress(true)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chat screen asked for a new chat: open one again without a transition
        if (requestCode == 21 && resultCode == 22) {
            // It reuses request code 21, so the new chat screen can trigger this same path again.
            ChatUtils.createChatActivityIntent(this, this.page)
                    .setTransition(Transition.NONE)
                    .startActivityForResult(21);
        }
    }

    /**
     * Unlike onChatItemClick, this puts no chatId extra on the intent.
     */
    private void startNewChat() {
        ChatUtils.createChatActivityIntent(this, this.page)
                .startActivityForResult(21);
    }
}
