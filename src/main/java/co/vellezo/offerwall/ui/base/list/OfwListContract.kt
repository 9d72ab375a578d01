/*
 * Defines the list screen's view and presenter. The presenter holds the tab, tag filter, sort
 * order and scroll state, and pushes results to showAds.
 */
package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.base.BasePresenter
import co.vellezo.offerwall.ui.base.BaseView

interface OfwListContract {

    interface View : BaseView<Presenter> {
        fun showAds(ads: List<Ad>?, tags: List<Tag>?)
    }

    interface Presenter : BasePresenter {
        val tabSlug: String

        var tagSlug: String
        var sortType: Ad.SortType

        /**
         * This is the filtered and ordered result of the last refreshAds call.
         */
        val sortedAds: List<Ad>?
        val tags: List<Tag>?

        var position: Int
        /** The tag row's horizontal scroll, kept across rebinds. */
        var tagScrollX: Int

        val isLoading: Boolean

        fun loadAds()
        fun openAd(ad: Ad)
        fun refreshAds()
    }
}
