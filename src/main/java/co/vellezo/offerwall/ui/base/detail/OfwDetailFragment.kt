/*
 * Base for detail screen fragments; its releaseResources does nothing.
 */
package co.vellezo.offerwall.ui.base.detail

import co.vellezo.offerwall.ui.base.BaseFragment

abstract class OfwDetailFragment : BaseFragment(), OfwDetailContract.View {
    override fun releaseResources() {}
}
