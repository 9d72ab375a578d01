/*
 * Callback contract for loading one ad, an ad list with its tabs, or a cached list for a tab slug,
 * with failures passed as a Throwable.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.Tag

interface AdDataSource {

    interface LoadAdListCallback {

        fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    /**
     * Used by the tab-slug lookup, which answers with tags rather than tabs.
     */
    interface LoadAdListCallback2 {

        fun onAdListLoaded(adList: List<Ad>, tags : List<Tag>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    interface GetAdCallback {

        fun onAdLoaded(ad: Ad?)
        fun onDataNotAvailable(throwable: Throwable)
    }

    fun getAd(adId: Int, from : String, callback: GetAdCallback)

    fun getAdList(from: String, callback: LoadAdListCallback)
    /**
     * Takes a tab slug rather than a source label.
     */
    fun getCachedAdList(tabSlug: String, callback: LoadAdListCallback2)
}
