/*
 * Binds each emoji of one palette to a grid cell and routes touches on that cell to the keyboard.
 * onBind sets the label, the theme text color, the tag and three listeners for each cell. The
 * touch listener sends press and release events plus analytics, the click listener sends text or a
 * key code and reports the selection, and on the recent palette the long-click listener opens a
 * delete confirmation. isLongClicked is shared between these handlers: ACTION_DOWN clears it and a
 * recent-palette long press sets it, so the following ACTION_UP sends no release.
 */
package kr.pelnolia.keyboardsdk.feature.emoji.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.feature.emoji.Emoji
import kr.pelnolia.keyboardsdk.feature.emoji.EmojiManager
import kr.pelnolia.keyboardsdk.feature.emoji.popup.EmojiPopupWindow
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.adapters.BaseAdapter
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.SimpleKeyboardDialog

class EmojiPalettesAdapter(context: Context,
                           val manager: EmojiManager,
                           val service: PlayKeyboardService
): BaseAdapter<Emoji>(context, kr.pelnolia.keyboardsdk.R.layout.item_emoji), BaseAdapter.Binder<Emoji> {
    companion object {
        const val TAG: String = "EmojiPalettesAdapter"
    }
    /**
     * Callbacks set by the pager adapter: onEmojiSelected fires on clicks outside the recent
     * palette, and onEmojiRecentDeleted fires after the user confirms a deletion.
     */
    interface OnEmojiSelectionListener {
        fun onEmojiSelected(emoji: Emoji)
        fun onEmojiRecentDeleted(emoji: Emoji)
    }

    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null
    var onEmojiSelectionListener: OnEmojiSelectionListener? = null
    var category : String? = null
    var emojiPopupWindow: EmojiPopupWindow? = null
    /**
     * Kept so that a new long press can dismiss the previous dialog before building another, and
     * so the pager can dismiss it from outside.
     */
    internal var recentDeleteConfirmPopup: SimpleKeyboardDialog? = null
    /**
     * Setting a theme rebinds every item so label colors follow it; onBind changes the color only
     * when the theme supplies one.
     */
    var theme : KeyboardTheme? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var isSkinColorAvailablePalette = false
    var isRecentPalette = false
    /**
     * Set by a recent-palette long press and reset on every ACTION_DOWN; while it is true,
     * ACTION_UP sends no release or analytics event.
     */
    var isLongClicked = false

    /**
     * The adapter acts as its own binder, so BaseAdapter's binding reaches onBind below.
     */
    init {
        binder = this
    }

    /**
     * replaces the recycler view's items with given emojis
     * */
    fun setItems(emojies: Iterable<Emoji>) {
        // Clearing before adding makes this a full replacement; an empty iterable leaves an empty
        // palette.
        items.clear()
        items.addAll(emojies)
        notifyDataSetChanged()
    }

    /**
     * setup setup recycler view with given category and emojis
     * */
    fun setup(category: String, emojies: Iterable<Emoji>) {
        // Same as setItems, except that the category is recorded first.
        this.category = category
        items.clear()
        items.addAll(emojies)
        notifyDataSetChanged()
    }

    private fun showEmojiPopup(v: View, emoji: Emoji, index: Int) {
    }

    /**
     * Long click listener of RecyclerView Item
     * */
    private fun onLongClickEmoji(v: View?, i: Int): Boolean {
        // A null view has no tag to read, so the long press is simply consumed.
        v ?: return true

        if (isRecentPalette) {
            // long pressed on recent palette
            // show confirm popup to delete recent emoji
            recentDeleteConfirmPopup?.dismiss()
            // Delete reports the cell's tagged emoji and then reloads the items from
            // manager.recent, so the grid shows the list as the listener left it.
            recentDeleteConfirmPopup = SimpleKeyboardDialog.Builder(service)
                .setMessage(kr.pelnolia.keyboardsdk.R.string.delete_recent_emoji_alert)
                .setLeftButton(kr.pelnolia.keyboardsdk.R.string.btn_delete, true, { dialog ->
                    onEmojiSelectionListener?.onEmojiRecentDeleted(v.tag as Emoji)
                    setItems(manager.recent.toList())
                    dialog.dismiss()
                })
                .setRightButton(kr.pelnolia.keyboardsdk.R.string.btn_cancel) { dialog ->
                    dialog.dismiss()
                }
                .build()
            recentDeleteConfirmPopup?.show()
            // Marking the long click keeps the ACTION_UP that ends this press from typing the
            // emoji.
            isLongClicked = true
        } else if (isSkinColorAvailablePalette) {
            val currentEmoji = v.tag as Emoji

            showEmojiPopup(v, currentEmoji, i % 7)
        }

        // Returning true in every branch consumes the long press, so Android does not also fire
        // the click listener.
        return true
    }

    /**
     * Touch Listener of RecyclerView Item
     * */
    @SuppressLint("ClickableViewAccessibility")
    private fun onTouchEmoji(v: View, e: MotionEvent): Boolean {
        // onBind sets the tag before it attaches this listener, so every bound cell carries an
        // Emoji here.
        val emoji = v.tag as Emoji

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                isLongClicked = false
                v.setBackgroundColor(Color.TRANSPARENT)
                keyboardActionListener?.onPress(emoji.code)
            }
            MotionEvent.ACTION_UP -> {
                if (!isLongClicked) {
                    keyboardActionListener?.onRelease(emoji.code)
                    ServiceKeyboardAnalytics.onSelectEmoji(emoji.label)
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view's click and long-click handling
        // still run after these callbacks.
        return false
    }

    /**
     * binds view with given item object
     * @param holder reference view holder
     * @param i current view position
     * @param item current view holder's data
     * */
    override fun onBind(holder: RecyclerView.ViewHolder?, i: Int, item: Emoji) {
        holder ?: return

        val view: View = holder.itemView

        view.findViewById<AppCompatTextView>(R.id.tv_label).text = item.label

        // Text color changes only when the theme has a top bar content color.
        theme?.topbar?.contentTextColor?.let {
            color -> view.findViewById<AppCompatTextView>(R.id.tv_label).setTextColor(color)
        }

        // The touch and long-click handlers read the emoji from this tag, not from the bound item.
        view.tag = item

        view.setOnTouchListener { v, event -> onTouchEmoji(v, event) }
        // outputText takes precedence; without it, the key code is sent together with the cell's x
        // and y within its parent.
        view.setOnClickListener { v ->
            if (item.outputText != null) keyboardActionListener?.onText(item.outputText)
            else keyboardActionListener?.onKey(item.code, v.x.toInt(), v.y.toInt())

            // Clicks on the recent palette are not reported, so picking a recent emoji does not
            // re-add it through the listener.
            if (!isRecentPalette) {
                onEmojiSelectionListener?.onEmojiSelected(item)
            }
        }
        // Position i is captured at bind time and passed on to the long-click handler.
        view.setOnLongClickListener { v -> onLongClickEmoji(v, i) }
    }
}
