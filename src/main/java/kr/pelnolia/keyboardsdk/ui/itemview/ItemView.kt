/*
 * Contract for one kind of list row: isAttachable picks the items it handles, createItemView
 * inflates its view, and attachItem binds an item.
 */
package kr.pelnolia.keyboardsdk.ui.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ItemView {
    fun isAttachable(item: Any): Boolean
    fun attachViewHolder(viewHolder: RecyclerView.ViewHolder)
    fun attachItem(view: View, item: Any)
    fun createItemView(inflater: LayoutInflater, root: ViewGroup): View
}
