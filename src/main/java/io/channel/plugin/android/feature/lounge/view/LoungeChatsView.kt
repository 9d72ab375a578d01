/*
 * Shows the lounge's chat list with a header label and a mark-all-read button, and passes taps to
 * listeners the owner sets. Item clicks go to onChatClickListener, which its setter also hands to
 * the adapter. Label and read-button taps go to onLoungeChatsLabelClickListener. The owner
 * supplies data through updateChatItems, which refills the adapter and the label. It also calls
 * setChatsReadState, which switches the read button, check image and progress bar together from
 * one state.
 */
package io.channel.plugin.android.feature.lounge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem
import com.dordavel.channel.plugin.android.activity.lounge.LoungeChatsAdapter
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeChatsBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.view.listener.OnLoungeChatsLabelClickListener

class LoungeChatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseView<ChViewLoungeChatsBinding>(context, attrs, defStyleAttr), OnChatClickListener {

    private val adapter = LoungeChatsAdapter()

    var onChatClickListener: OnChatClickListener? = null
        set(value) {
            field = value
            // Each assignment is passed on to the adapter, so items shown later report clicks to
            // the newest listener.
            adapter.setListener(value)
        }

    var onLoungeChatsLabelClickListener: OnLoungeChatsLabelClickListener? = null

    init {
        binding.chRecyclerViewLoungeChats.run {
            adapter = this@LoungeChatsView.adapter;
            // With no item animator, replacing the list redraws rows without change animations.
            itemAnimator = null;
        }

        binding.chViewLoungeChatsLabel.setOnClickListener {
            onLoungeChatsLabelClickListener?.onChatsOpenClick();
        }

        binding.chButtonLoungeChatsHeaderItemRead.setOnClickListener {
            onLoungeChatsLabelClickListener?.onReadAllChats()
        }
    }


    override fun initBinding(): ChViewLoungeChatsBinding {
        return ChViewLoungeChatsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Also forwards to onChatClickListener so this view can act as a click listener itself, and it
     * does nothing while that listener is null.
     */
    override fun onChatItemClick(chatItem: ChatItem) {
        onChatClickListener?.onChatItemClick(chatItem)
    }

    override fun onChatItemLongClick(chatItem: ChatItem) {
        onChatClickListener?.onChatItemLongClick(chatItem)
    }

    /**
     * HAS_UNREAD shows an enabled button and the check image, READING shows a disabled button and
     * the progress bar, and ALL_READ hides all three.
     */
    fun setChatsReadState(state: ChatsReadState) {
        binding.configureReadButton(state)
        binding.configureReadImage(state)
        binding.configureReadProgressBar(state)
    }

    fun updateChatItems(list: List<ChatItem>, loadingState: Int, lastReadMesageId: Int, chatCount: Int) {
        adapter.updateChatItems(list)
        // The label receives loading state, last read message id and chat count exactly as passed,
        // and none of them is derived from the list.
        binding.chViewLoungeChatsLabel.setData(loadingState, lastReadMesageId, chatCount)
    }

    private fun ChViewLoungeChatsBinding.configureReadButton(state: ChatsReadState) {
        chButtonLoungeChatsHeaderItemRead.run {
            isEnabled = state == ChatsReadState.HAS_UNREAD
            visibility = if (state != ChatsReadState.ALL_READ) View.VISIBLE else View.GONE
        }
    }

    private fun ChViewLoungeChatsBinding.configureReadImage(state: ChatsReadState) {
        chImageLoungeChatsHeaderItemRead.run {
            visibility = if (state == ChatsReadState.HAS_UNREAD) View.VISIBLE else View.GONE
        }
    }

    private fun ChViewLoungeChatsBinding.configureReadProgressBar(state: ChatsReadState) {
        chProgressLoungeChatsHeaderItemRead.run {
            visibility = if (state == ChatsReadState.READING) View.VISIBLE else View.GONE
        }
    }

}
