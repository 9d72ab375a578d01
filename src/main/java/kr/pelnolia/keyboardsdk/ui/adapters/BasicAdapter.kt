/*
 * RecyclerView adapter base that shows an optional header row, the items list and an optional
 * footer row, and maps adapter positions to item indexes. getItemViewType classifies each
 * position. onCreateViewHolder asks the matching onCreate hook for a view and wraps it in a
 * BaseViewHolder. onBindViewHolder routes to onBindHeader, onBindFooter or onBindItem with the
 * item index. Subclasses override the hooks, whose defaults return null views and bind nothing.
 * The header is on and the footer off by default.
 */
package kr.pelnolia.keyboardsdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

/**
 * 헤더, 커스텀 어탭터 기능이 있는 Adapter
 *
 *
 * Position is an adapter side index.
 */
abstract class BasicAdapter<T>(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<T>()
    val inflater: LayoutInflater = LayoutInflater.from(mContext)
    var headerEnabled = true
    var footerEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView: View?
        when (viewType) {
            TYPE_HEADER -> convertView = onCreateHeaderView(parent)
            TYPE_FOOTER -> convertView = onCreateFooterView(parent)
            else -> convertView = onCreateItemView(parent, viewType)
        }

        // Every create hook returns null by default, so the !! throws unless a subclass overrides
        // the hook for each view type that appears.
        return BaseViewHolder(convertView!!)
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is tested before the header. With both enabled and 3 items the count is 5:
        // position 0 is the header, 1 to 3 are items and 4 is the footer.
        return if (isFooterPosition(position)) TYPE_FOOTER else if (isHeaderPosition(position)) TYPE_HEADER else TYPE_NORMAL
    }

    override fun getItemCount(): Int {
        var itemCount = items.size
        if (footerEnabled) {
            itemCount += 1
        }
        if (headerEnabled) {
            itemCount += 1
        }
        return itemCount
    }

    /**
     * An adapter side index is converted to be an item creator.
     * Because [.onCreateHeaderView] has a first preference than [.onCreateItemView],
     * the [.onCreateItemView]'s index should be subtracted from 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> onBindHeader(holder)
            TYPE_FOOTER -> onBindFooter(holder)
            else -> {
                // With the header on, adapter position 1 maps to items[0].
                val itemIndex = itemIndexOf(position)
                val item = items[itemIndex]
                onBindItem(holder, item, itemIndex)
            }
        }
    }

    /**
     * [.onCreateItemView]의 오프셋을 반환합니다.
     */
    open fun getItemPosition(position: Int): Int {
        return if (headerEnabled) position + 1 else position
    }

    fun itemIndexOf(position: Int): Int {
        if (isFooterPosition(position)) {
            return -1
        } else {
            return if (headerEnabled) position - 1 else position
        }
    }

    fun positionOfItem(anInt: Int): Int {
        return if (headerEnabled) anInt + 1 else anInt
    }

    fun isHeaderPosition(position: Int): Boolean {
        return position == 0 && headerEnabled
    }

    fun isFooterPosition(position: Int): Boolean {
        // The footer sits right after the last item, at index items.size, shifted up by one when
        // the header is on.
        return footerEnabled && if (headerEnabled) position == items.size + 1 else position == items.size
    }

    /**
     * Use [LayoutInflater.inflate]
     */
    fun inflate(layout: Int, parent: ViewGroup, attach: Boolean = false): View {
        return LayoutInflater.from(mContext).inflate(layout, parent, attach)
    }

    open fun onBindHeader(holder: RecyclerView.ViewHolder) {
    }

    open fun onBindFooter(holder: RecyclerView.ViewHolder) {
    }

    open fun onCreateItemView(parent: ViewGroup, viewType: Int): View? {
        return null
    }

    open fun onBindItem(holder: RecyclerView.ViewHolder?, item: T, position: Int) {
    }

    open fun onCreateHeaderView(parent: ViewGroup): View? {
        return null
    }

    open fun onCreateFooterView(parent: ViewGroup): View? {
        return null
    }

    fun notifyItemChanged(t: T) {
        // indexOf finds the first equal item; when none matches it gives -1, which becomes 0 with
        // the header on and stays -1 otherwise.
        notifyItemChanged(positionOfItem(items.indexOf(t)))
    }

    companion object {
        const val TAG = "BasicAdapter"

        const val TYPE_HEADER = 0
        const val TYPE_NORMAL = 1
        const val TYPE_FOOTER = 2
    }
}
