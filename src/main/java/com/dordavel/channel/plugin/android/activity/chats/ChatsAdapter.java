/*
 * Adapter that keeps chat items in a SortedList. The SortedList's ChatListCallback is given this
 * adapter, so changes to the list reach the adapter through that callback. Each row is a
 * ChatHolder created with the current click listener, and updateChatItems passes a new batch of
 * items to the sorted list.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SortedList;

import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsAdapterContract;
import com.dordavel.channel.plugin.android.activity.common.userchat.callback.ChatListCallback;
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.activity.common.userchat.viewholder.ChatHolder;
import com.dordavel.channel.plugin.android.base.adapter.BaseAdapter;

import java.util.List;

public class ChatsAdapter extends BaseAdapter<ChatHolder> implements ChatsAdapterContract.View, ChatsAdapterContract.Model {
    @NonNull
    private final SortedList<ChatItem> items;
    @Nullable
    private OnChatClickListener chatClickListener;

    public ChatsAdapter() {
        super();
        this.items = new SortedList<>(ChatItem.class, new ChatListCallback(this));
    }

    @Nullable
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured when a holder is created, so setChatClickListener must be
        // called before the first rows are created. ChatsActivity sets it before attaching the
        // adapter.
        return ChatHolder.newInstance(parent, this.chatClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        holder.bind(this.items.f(position));
    }

    @Override
    public int getItemCount() {
        return this.items.h;
    }

    public void setChatClickListener(@Nullable OnChatClickListener onChatClickListener) {
        this.chatClickListener = onChatClickListener;
    }

    @Override
    public void updateChatItems(List<ChatItem> chatItems) {
        this.items.j(chatItems);
    }
}
