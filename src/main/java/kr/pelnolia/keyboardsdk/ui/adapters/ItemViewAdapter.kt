/*
 * Adapter that picks each row's presentation from an ordered list of ItemView handlers. It uses
 * the index of the first handler that accepts the item as the view type. That index selects the
 * handler that creates the view. Through holder.type, it also selects the handler that binds the
 * item. The items list can be replaced, and two helpers refresh rows, either by equality or by a
 * class filter plus a predicate.
 */
package kr.pelnolia.keyboardsdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.pelnolia.keyboardsdk.ui.itemview.ItemView
import kr.pelnolia.keyboardsdk.ui.itemview.ItemViewHolder

class ItemViewAdapter(
    val context: Context,
    private val itemViewList: List<ItemView>,
    var items: List<Any>
) : RecyclerView.Adapter<ItemViewHolder>() {

    companion object {
        const val TAG = "ItemViewAdapter"
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val itemView = itemViewList[holder.type]
        itemView.attachItem(holder.itemView, item)
        itemView.attachViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = itemViewList[viewType].createItemView(LayoutInflater.from(context), parent)
        return ItemViewHolder(itemView, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        itemViewList.forEachIndexed { index: Int, it: ItemView ->
            if (it.isAttachable(item)) {
                // List order settles overlaps: when several handlers accept an item, the earliest
                // wins; if none accepts it, this throws.
                return index
            }
        }
        throw IllegalStateException("Attachable ItemView not found.")
    }

    fun notifyItemChanged(item: Any) {
        val position = items.indexOf(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> notifyItemChanged(klass: Class<T>, func: (T) -> Boolean) {
        items.forEachIndexed { idx, item ->
            if (klass.isAssignableFrom(item.javaClass)) {
                val res = func(item as T)
                if (res) {
                    notifyItemChanged(idx)
                }
            }
        }
    }
}
