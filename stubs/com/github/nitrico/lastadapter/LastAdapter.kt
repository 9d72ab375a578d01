// Stand-in for LastAdapter 2.x (com.github.nitrico.lastadapter, JitPack only, not served here): a RecyclerView
// adapter that maps each item's class to a data-binding layout, sets the item as the binding variable and calls
// the Type's onCreate/onBind/onClick/onLongClick/onRecycle. Only the members the project calls.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    internal var created = false
}

open class BaseType @JvmOverloads constructor(open val layout: Int, open val variable: Int? = null)

open class Type<B : ViewDataBinding> @JvmOverloads constructor(layout: Int, variable: Int? = null) : BaseType(layout, variable) {
    var onCreate: ((Holder<B>) -> Unit)? = null
    var onBind: ((Holder<B>) -> Unit)? = null
    var onRecycle: ((Holder<B>) -> Unit)? = null
    var onClick: ((Holder<B>) -> Unit)? = null
    var onLongClick: ((Holder<B>) -> Unit)? = null

    fun onCreate(f: (Holder<B>) -> Unit) = apply { onCreate = f }
    fun onBind(f: (Holder<B>) -> Unit) = apply { onBind = f }
    fun onRecycle(f: (Holder<B>) -> Unit) = apply { onRecycle = f }
    fun onClick(f: (Holder<B>) -> Unit) = apply { onClick = f }
    fun onLongClick(f: (Holder<B>) -> Unit) = apply { onLongClick = f }
}

@Suppress("UNCHECKED_CAST")
class LastAdapter @JvmOverloads constructor(
    private val list: List<Any>,
    private val variable: Int? = null
) : RecyclerView.Adapter<Holder<ViewDataBinding>>() {

    private val map = mutableMapOf<Class<*>, BaseType>()
    private var inflater: LayoutInflater? = null
    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) = notifyItemRangeChanged(start, count)
        override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) = notifyItemRangeInserted(start, count)
        override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) = notifyItemRangeRemoved(start, count)
    }

    @JvmOverloads
    fun <T : Any> map(clazz: Class<T>, layout: Int, variable: Int? = null) = apply { map[clazz] = BaseType(layout, variable) }

    fun <T : Any> map(clazz: Class<T>, type: BaseType) = apply { map[clazz] = type }

    inline fun <reified T : Any> map(layout: Int, variable: Int? = null) = map(T::class.java, layout, variable)

    inline fun <reified T : Any> map(type: BaseType) = map(T::class.java, type)

    inline fun <reified T : Any, B : ViewDataBinding> map(layout: Int, variable: Int? = null, noinline f: (Type<B>.() -> Unit)? = null) =
        map(T::class.java, Type<B>(layout, variable).apply { f?.invoke(this) })

    fun into(recyclerView: RecyclerView) = apply { recyclerView.adapter = this }

    private fun typeOf(position: Int): BaseType = map[list[position].javaClass]
        ?: throw RuntimeException("Invalid object at position $position: ${list[position].javaClass}")

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = typeOf(position).layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        return Holder(DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false))
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        val type = typeOf(position)
        (type.variable ?: variable)?.let { holder.binding.setVariable(it, list[position]) }
        holder.binding.executePendingBindings()
        if (type is Type<*>) {
            type as Type<ViewDataBinding>
            if (!holder.created) {
                holder.created = true
                type.onClick?.let { f -> holder.itemView.setOnClickListener { f(holder) } }
                type.onLongClick?.let { f -> holder.itemView.setOnLongClickListener { f(holder); true } }
                type.onCreate?.invoke(holder)
            }
            type.onBind?.invoke(holder)
        }
    }

    override fun onViewRecycled(holder: Holder<ViewDataBinding>) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION && position < list.size) {
            (typeOf(position) as? Type<ViewDataBinding>)?.onRecycle?.invoke(holder)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (list is ObservableList<*>) (list as ObservableList<Any>).addOnListChangedCallback(callback)
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (list is ObservableList<*>) (list as ObservableList<Any>).removeOnListChangedCallback(callback)
    }
}
