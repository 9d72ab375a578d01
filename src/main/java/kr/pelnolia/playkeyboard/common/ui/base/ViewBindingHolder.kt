/*
 * Runs an optional block against the held binding and returns that binding.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import androidx.viewbinding.ViewBinding

interface ViewBindingHolder<T : ViewBinding> {
    infix fun withBinding(action: (T.() -> Unit)?): T
}
