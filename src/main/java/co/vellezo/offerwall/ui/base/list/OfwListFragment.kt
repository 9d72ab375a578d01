/*
 * A base list fragment that calls releaseResources after its view is destroyed. That method does
 * nothing by default.
 */
package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.ui.base.BaseFragment

abstract class OfwListFragment : BaseFragment(), OfwListContract.View {
    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun releaseResources() {}
}
