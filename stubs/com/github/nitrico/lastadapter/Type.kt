// Small working replacement for LastAdapter 2.x (com.github.nitrico.lastadapter, served only by JitPack):
// the members this project calls.
package com.github.nitrico.lastadapter

import androidx.databinding.ViewDataBinding

typealias Action<B> = (Holder<B>) -> Unit

/** The layout an item class is shown with, and the binding variable the item is set to (else the adapter's). */
open class BaseType(open val layout: Int, open val variable: Int? = null)

/** A BaseType with callbacks: onCreate once per holder, onBind on every bind, clicks, and recycling. */
open class Type<B : ViewDataBinding>(layout: Int, variable: Int? = null) : BaseType(layout, variable) {
    var onCreate: Action<B>? = null
    var onBind: Action<B>? = null
    var onClick: Action<B>? = null
    var onLongClick: Action<B>? = null
    var onRecycle: Action<B>? = null

    fun onCreate(action: Action<B>?) = apply { onCreate = action }
    fun onBind(action: Action<B>?) = apply { onBind = action }
    fun onClick(action: Action<B>?) = apply { onClick = action }
    fun onLongClick(action: Action<B>?) = apply { onLongClick = action }
    fun onRecycle(action: Action<B>?) = apply { onRecycle = action }
}
