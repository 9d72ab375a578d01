/*
 * Local ad store that adds synchronous reads, saving, clearing and an emptiness check.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab

interface LocalAdDataSource : AdDataSource {

    fun clear()
    fun getAdListWithSync(): List<Ad>
    fun saveTabList(tabs: List<Tab>?): String
    fun saveAdList(adList: List<Ad>)
    fun isEmpty(): Boolean
    fun saveAd(ad: Ad)

}
