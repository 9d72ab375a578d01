/*
 * Base pager fragment that calls releaseResources whenever its view is destroyed; the default does
 * nothing, and subclasses may override it.
 */
package co.vellezo.offerwall.ui.base.listpager

import co.vellezo.offerwall.ui.base.BaseFragment

abstract class OfwListPagerFragment : BaseFragment(), OfwListPagerContract.View {
    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun releaseResources() {
    }
}
