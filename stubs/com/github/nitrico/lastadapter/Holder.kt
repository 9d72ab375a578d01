// Small working replacement for LastAdapter 2.x (com.github.nitrico.lastadapter, served only by JitPack):
// the members this project calls.
package com.github.nitrico.lastadapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row of a LastAdapter: the item's binding, and whether its type's onCreate has run. */
class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    internal var created = false
}
