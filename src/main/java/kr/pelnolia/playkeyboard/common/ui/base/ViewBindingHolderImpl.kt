/*
 * Keeps a fragment's view binding and registers as an observer on the fragment's view lifecycle.
 * bind must run before withBinding, which throws while no binding is held.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding

class ViewBindingHolderImpl<T : ViewBinding> : ViewBindingHolder<T>, LifecycleObserver {
    var binding: T? = null
        private set
    private var lifecycle: Lifecycle? = null
    private lateinit var fragmentName: String

    fun bind(binding: T, fragment: Fragment, action: (T.() -> Unit)?): View {
        // Used only in the withBinding error message.
        fragmentName = fragment::class.simpleName ?: "N/A"
        this.binding = binding
        lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle?.addObserver(this)
        with(binding) {
            action?.invoke(this)
        }
        return binding.root
    }

    /**
     * Returns the binding after running the action; throws IllegalStateException when bind has not
     * run.
     */
    override infix fun withBinding(action: (T.() -> Unit)?) =
        binding?.also { with(it) { action?.invoke(this) } }
            ?: error("Accessing binding outside of Fragment lifecycle: $fragmentName")
}
