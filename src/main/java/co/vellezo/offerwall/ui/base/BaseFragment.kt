/*
 * Subclasses look views up through findCachedView, which they may override, and setLoading builds
 * on it; getContentView and getContainerView throw until the fragment's view exists, and the
 * container cast fails if the root is not a ViewGroup.
 */
package co.vellezo.offerwall.ui.base

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.R
import co.vellezo.offerwall.VellezoInternal

/** The offerwall screens' fragment: loading animation, error views and the status bar. */
abstract class BaseFragment : Fragment() {
    abstract fun releaseResources()

    open fun showPrepareView(limit: Int) {}
    open fun showNetworkErrorView() {}
    open fun removeNetworkErrorView() {}

    open fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)

    fun getContentView(): View = requireView()

    fun getContainerView(): ViewGroup = requireView() as ViewGroup

    /** Shows the host's loading animation (VellezoConfig.loadingAnimation) in the layout's loadingImage while loading. */
    fun setLoading(loading: Boolean) {
        // A layout without loadingImage makes this a no-op.
        val image = findCachedView(R.id.loadingImage) as ImageView? ?: return
        // Swapping only when the drawable differs keeps a running animation from being reset on
        // each call.
        VellezoInternal.config.loadingAnimation?.let { if (image.drawable != it) image.setImageDrawable(it) }
        image.visibility = if (loading) View.VISIBLE else View.GONE
        (image.drawable as? AnimationDrawable)?.let { if (loading) it.start() else it.stop() }
    }

    fun setStatusBarColor(color: Int) {
        activity?.window?.statusBarColor = color
    }

    fun setLightStatusBar() {
        // OR-ing keeps the other UI flags; the light flag only takes effect from API 23.
        activity?.window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
    }
}
