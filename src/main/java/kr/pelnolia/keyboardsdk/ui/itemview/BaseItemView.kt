/*
 * Base item view that inflates its layout without attaching it to the root. It hands untyped items
 * on to a typed attach hook, which subclasses override to bind data; by default both hooks do
 * nothing.
 */
package kr.pelnolia.keyboardsdk.ui.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemView<T>(val layoutResourceId: Int) : ItemView {

    override fun attachItem(
        view: View,
        item: Any
    ) {
        attach(view, item as T)
    }

    open fun attach(
        view: View,
        item: T
    ) {

    }

    override fun attachViewHolder(
        viewHolder: RecyclerView.ViewHolder
    ) {

    }

    override fun createItemView(
        inflater: LayoutInflater,
        root: ViewGroup
    ): View {
        return inflater.inflate(layoutResourceId, root, false)
    }
}
