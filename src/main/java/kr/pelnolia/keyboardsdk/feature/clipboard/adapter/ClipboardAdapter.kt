/*
 * Shows saved clipboard entries in a RecyclerView with a themed header row, and reports taps to
 * the registered callbacks. Each row's text view and close button carry their ClipItem as the view
 * tag, so the one shared onClick handler gets the item from whichever view was tapped. Tapping the
 * text only notifies callbacks. Tapping close first removes the item from the adapter's list, and
 * notifies callbacks only if the item was found there. Assigning a new theme rebinds every row and
 * the header.
 */
package kr.pelnolia.keyboardsdk.feature.clipboard.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipItem
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.adapters.BasicAdapter
import kr.pelnolia.keyboardsdk.util.overlay

class ClipboardAdapter(mContext: Context) :
    BasicAdapter<ClipItem>(mContext),
    View.OnClickListener {

    init {
        // Turning the header on makes the header row part of the adapter's rows, which is why
        // onClick maps a list index through getItemPosition before notifying a removal.
        headerEnabled = true
    }

    var theme: KeyboardTheme? = null
        set(value) {
            field = value
            // Rebinding everything lets the header and all visible rows pick up the new colors at
            // once.
            notifyDataSetChanged()
        }

    var callbacks: ArrayList<Callback> = arrayListOf()

    // header

    override fun onCreateHeaderView(parent: ViewGroup): View? {
        return inflater.inflate(R.layout.item_clipdata_header, parent, false)
    }

    override fun onBindHeader(holder: RecyclerView.ViewHolder) {
        // Falls back to black when there is no theme, no topbar, or no highlighted text color.
        val color = theme?.topbar?.textColorHighlighted ?: Color.BLACK
        holder.itemView.findViewById<TextView>(R.id.tv_title)
            .setTextColor(color)
    }

    // item

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View? {
        return inflater.inflate(R.layout.item_clipdata, parent, false)
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder?, item: ClipItem, position: Int) {
        // A null holder skips binding entirely.
        handleItemView(holder?.itemView ?: return, item)
    }

    private fun handleItemView(view: View, data: ClipItem) {

        // data

        view.findViewById<TextView>(R.id.tv_clipdata)
            .text = data.mData

        // The tag lets onClick find the bound item without working out the row position.
        view.findViewById<TextView>(R.id.tv_clipdata).tag =
            data

        view.findViewById<TextView>(R.id.tv_clipdata)
            .setOnClickListener(this)

        view.findViewById<ImageView>(R.id.btn_close)
            .setOnClickListener(this)

        view.findViewById<ImageView>(R.id.btn_close).tag =
            data

        // theme

        theme?.topbar?.let { topBar ->

            if (topBar.contentTextColor != null) {
                view.findViewById<TextView>(R.id.tv_clipdata)
                    .setTextColor(topBar.contentTextColor!!)
            }

            if (topBar.contentDividerColor != null) {
                view.findViewById<View>(R.id.vr_clipdata)
                    .setBackgroundColor(topBar.contentDividerColor!!)
            }

            if (topBar.closeIconColor != null) {
                view.findViewById<ImageView>(R.id.btn_close).drawable
                    .overlay(topBar.closeIconColor!!)
            }
        }
    }

    // callback

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_clipdata -> {
                val data = v.tag as ClipItem
                callbacks.forEach {
                    it.onClipDataSelected(data)
                }
            }
            R.id.btn_close -> {
                val data = v.tag as ClipItem
                // indexOf uses ClipItem equality. An item that is already gone gives -1, so no
                // removal is notified and no delete callback fires.
                val indexOf = items.indexOf(data)
                val removed = if (indexOf != -1) {
                    items.remove(data)
                    notifyItemRemoved(getItemPosition(indexOf))
                    true
                } else {
                    false
                }

                if (removed) {
                    callbacks.forEach {
                        it.onClipDataDeleted(data)
                    }
                }
            }
        }
    }

    interface Callback {
        fun onClipDataSelected(data: ClipItem)
        fun onClipDataDeleted(data: ClipItem)
    }
}
