// Small working replacement for LastAdapter 2.x (com.github.nitrico.lastadapter, served only by JitPack):
// the members this project calls.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over [list]: each item is shown with the layout mapped to its class and set, through data
 * binding, to the type's variable or else [variable]. An ObservableList is followed while a RecyclerView is attached.
 */
class LastAdapter(
    private val list: List<Any>,
    private val variable: Int? = null
) : RecyclerView.Adapter<Holder<ViewDataBinding>>() {

    private val typeMap = mutableMapOf<Class<*>, BaseType>()
    private var recyclerView: RecyclerView? = null
    private var inflater: LayoutInflater? = null

    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeChanged(start, count)
        override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeInserted(start, count)
        override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeRemoved(start, count)
        override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) {
            for (i in 0 until count) notifyItemMoved(from + i, to + i)
        }
    }

    fun map(clazz: Class<*>, layout: Int, variable: Int? = null) = apply { typeMap[clazz] = BaseType(layout, variable) }

    fun map(clazz: Class<*>, type: BaseType) = apply { typeMap[clazz] = type }

    inline fun <reified T : Any> map(layout: Int, variable: Int? = null) = map(T::class.java, layout, variable)

    @JvmName("mapType")
    inline fun <reified T : Any> map(layout: Int, variable: Int? = null, noinline f: Type<ViewDataBinding>.() -> Unit) =
        map(T::class.java, Type<ViewDataBinding>(layout, variable).apply(f))

    inline fun <reified T : Any, B : ViewDataBinding> map(
        layout: Int,
        variable: Int? = null,
        noinline f: (Type<B>.() -> Unit)? = null
    ) = map(T::class.java, Type<B>(layout, variable).apply { f?.invoke(this) })

    inline fun <reified T : Any> map(type: BaseType) = map(T::class.java, type)

    fun into(recyclerView: RecyclerView) = apply { recyclerView.adapter = this }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context).also { inflater = it }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        val type = getType(position)
        holder.binding.setVariable(getVariable(type), list[position])
        holder.binding.executePendingBindings()
        @Suppress("UNCHECKED_CAST")
        if (type is Type<*>) {
            type as Type<ViewDataBinding>
            if (!holder.created) {
                holder.created = true
                type.onCreate?.invoke(holder)
                type.onClick?.let { action -> holder.itemView.setOnClickListener { action(holder) } }
                type.onLongClick?.let { action -> holder.itemView.setOnLongClickListener { action(holder); true } }
            }
            type.onBind?.invoke(holder)
        }
    }

    override fun onViewRecycled(holder: Holder<ViewDataBinding>) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION && position < list.size) {
            @Suppress("UNCHECKED_CAST")
            (getType(position) as? Type<ViewDataBinding>)?.onRecycle?.invoke(holder)
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = getType(position).layout

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        if (recyclerView == null) {
            @Suppress("UNCHECKED_CAST")
            (list as? ObservableList<Any>)?.addOnListChangedCallback(callback)
        }
        recyclerView = rv
        inflater = LayoutInflater.from(rv.context)
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        if (recyclerView != null) {
            @Suppress("UNCHECKED_CAST")
            (list as? ObservableList<Any>)?.removeOnListChangedCallback(callback)
        }
        recyclerView = null
    }

    private fun getType(position: Int): BaseType {
        val item = list[position]
        return typeMap[item.javaClass] ?: throw RuntimeException("Invalid object at position $position: ${item.javaClass}")
    }

    private fun getVariable(type: BaseType) =
        type.variable ?: variable ?: throw IllegalStateException("No variable specified for type ${type.javaClass.simpleName}")
}
