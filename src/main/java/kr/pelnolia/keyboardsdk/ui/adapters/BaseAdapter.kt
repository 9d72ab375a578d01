/*
 * Generic RecyclerView adapter over a mutable item list that hands view creation and binding to
 * pluggable objects. A ViewHolderCreator builds the holders. It is either supplied directly or
 * built from a layout resource id. An optional Binder fills each holder with its item. When no
 * binder is set, binding does nothing.
 */
package kr.pelnolia.keyboardsdk.ui.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

open class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val context: Context
    val items = ArrayList<T>()
    var binder : Binder<T>? = null
    var viewHolderCreator: ViewHolderCreator

    constructor(context: Context, layoutId : Int) : super() {
        this.context = context
        viewHolderCreator = LayoutResourceViewHolderCreator(layoutId)
    }

    constructor(context: Context, creator: ViewHolderCreator) {
        this.context = context
        this.viewHolderCreator = creator
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes items directly, with no header or footer offset.
        binder?.onBind(holder,position, items[position])
    }

    interface ViewHolderCreator {
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder
    }

    interface Binder<T>{
        fun onBind(holder: RecyclerView.ViewHolder?, position: Int, item: T)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderCreator.onCreateViewHolder(parent, viewType)
    }
}
