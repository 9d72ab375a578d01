/*
 * Base for data-bound dialog fragments. onCreateView inflates layoutId and hands the binding to
 * bindingHolder, whose result becomes the view, and onViewCreated then calls initView. On each
 * resume the window gets a transparent background and a width converted from dp, with wrap-content
 * height. A screen-view event is also logged on resume when getScreenName is not null. show adds
 * the fragment with a commit that tolerates state loss instead of the default one.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kr.pelnolia.playkeyboard.common.func.rx.AutoDisposable
import kr.pelnolia.keyboardsdk.util.CalculateUtils

abstract class BaseBindDialog<V : ViewDataBinding>(@LayoutRes val layoutId: Int, val width: Float = 280f) :
    DialogFragment(), ViewBindingHolder<V>
{

    val bindingHolder = ViewBindingHolderImpl<V>()

    open val binding: V?
        get() = bindingHolder.binding

    /**
     * Bound to the view lifecycle, so it must first be read between onCreateView and
     * onDestroyView; viewLifecycleOwner throws outside that window.
     */
    val autoDisposable by lazy {
        AutoDisposable().also { it.bindTo(viewLifecycleOwner.lifecycle) }
    }

    abstract fun getScreenName(): String?

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and without attaching, since the dialog window hosts the
        // returned view.
        val dataBinding: V = DataBindingUtil.inflate(inflater, layoutId, null, false)
        return bindingHolder.bind(dataBinding, this) {
        }
    }

    override fun onResume() {
        super.onResume()

        // Replaces the default dialog background with a transparent one, repeated on every resume.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val width = CalculateUtils.dp2px(this.width).toInt()
        // width is converted by CalculateUtils.dp2px, with a default of 280. Height wraps the
        // content, and this is set again on every resume.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val screenName = getScreenName()
        // A null screen name skips logging; otherwise it is sent as SCREEN_CLASS on every resume.
        screenName?.let {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_CLASS, it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun withBinding(bindingAction: (V.() -> Unit)?): V {
        return bindingHolder.withBinding(bindingAction)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .also {
                // The title bar is removed here, before the dialog receives its content, which
                // requestFeature requires.
                it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss avoids the exception a normal commit throws after the host has
        // saved its state, at the cost of the add being lost if that state is restored.
        ft.commitAllowingStateLoss()
    }
}
