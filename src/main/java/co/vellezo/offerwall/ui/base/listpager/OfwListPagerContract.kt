/*
 * Sets out the contract for the tabbed ad pager: the view is a plain BaseView, and the presenter
 * adds reloading, per-position page creation and visible-ad tracking.
 */
package co.vellezo.offerwall.ui.base.listpager

import androidx.fragment.app.Fragment

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.ui.base.BasePresenter
import co.vellezo.offerwall.ui.base.BaseView

interface OfwListPagerContract {
    interface View : BaseView<Presenter>
    interface Presenter : BasePresenter {
        fun loadAds()
        fun getFragment(position: Int): Fragment
        fun addVisibleItem(ad: Ad, tabSlug: String, tagSlug: String)
    }
}
