/*
 * Base for data-bound fragments hosted by one of the base activities. Views are inflated from
 * layoutId into bindingHolder, initView runs from onViewCreated, and getScreenName drives a
 * screen-view event on every resume. Realm is not opened here but taken from the host activity on
 * first use. Subscriptions go into a compositeDisposable tied to the fragment's own lifecycle.
 * Error helpers build an ErrorDialog from a response body or a network failure and keep it for
 * reset in onDestroy.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import io.realm.Realm
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.rx.AutoDisposable
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import okhttp3.ResponseBody

/**
 * activity 에서 사용하지않는다.
 *
 */
abstract class BaseBindFragment<V : ViewDataBinding>(@LayoutRes val layoutId: Int) : Fragment(),
    ViewBindingHolder<V>
{

    val bindingHolder = ViewBindingHolderImpl<V>()

    open val binding: V?
        get() = bindingHolder.binding

    /**
     * Resolved lazily through requireActivity, so the first read must happen while attached; a
     * host that is neither BaseBindActivity nor BaseActivity throws. The fragment never closes it,
     * since the activity owns it.
     */
    val realm: Realm by lazy {
        if (requireActivity() is BaseBindActivity<*>) {
            (requireActivity() as BaseBindActivity<*>).realm
        } else if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).realm
        } else {
            throw Throwable("fragment must extends Custom base activity")
        }
    }

    val autoDisposable by lazy {
        // Bound to the fragment lifecycle rather than the view lifecycle used in BaseBindDialog,
        // so clearing follows the fragment, not its view.
        AutoDisposable().also { it.bindTo(lifecycle) }
    }

    /** The lifecycle-bound container that autoDisposable clears on destroy. */
    val compositeDisposable get() = autoDisposable.compositeDisposable

    var errorDialog: ErrorDialog? = null

    abstract fun initView()

    abstract fun getScreenName(): String?

    open fun initBinding2(bindingAction: ((V) -> Unit)?): V {
        // Same delegation as withBinding, but the action takes the binding as a parameter instead
        // of a receiver.
        return bindingHolder.withBinding(bindingAction)
    }

    override fun withBinding(bindingAction: (V.() -> Unit)?): V {
        return bindingHolder.withBinding(bindingAction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the view that bindingHolder.bind returns becomes the
        // fragment's root.
        val dataBinding: V = DataBindingUtil.inflate(inflater, layoutId, null, false)
        return bindingHolder.bind(dataBinding, this) {
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        errorDialog?.reset()
    }

    override fun onResume() {
        super.onResume()

        val screenName = getScreenName()
        // A null screen name skips logging; otherwise it is sent as SCREEN_CLASS on each resume.
        screenName?.let {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_CLASS, it)
            }
        }
    }

    fun showErrorResponse(body: ResponseBody?, key: String? = null) {
        // requireContext throws if the fragment is detached; key is forwarded to setContent along
        // with the parsed message, which is null when parseErrorResponse returns null.
        errorDialog = ErrorDialog.getInstance(requireContext())
            .setContent(
                RxNetworkHelper.parseErrorResponse(body)?.message, false, key
            )
        errorDialog?.show()
    }

    fun showErrorDialog(canFinish: Boolean) {
        // Only the newest dialog is remembered, so onDestroy resets just that one.
        errorDialog = ErrorDialog.getInstance(requireContext()).setNetworkError(canFinish)
        errorDialog?.show()
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
