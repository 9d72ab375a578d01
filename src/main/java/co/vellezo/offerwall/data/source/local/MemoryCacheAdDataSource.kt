/*
 * Holds ads in memory, keyed by id, along with the last saved tab list, and answers list queries
 * from that copy. saveAdList replaces the whole ad set, keeps the priority of ads already cached,
 * and drops ads that isVisible rejects for the user's gender and birth year. getCachedAdList looks
 * up its tab among the tabs stored by saveTabList, so tabs must be saved before it can answer.
 */
package co.vellezo.offerwall.data.source.local

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.LocalAdDataSource

class MemoryCacheAdDataSource : LocalAdDataSource {

    /**
     * Saving an ad whose id is already present replaces the value but keeps the entry's original
     * position, because this map iterates in first-insertion order.
     */
    var cachedAdList: LinkedHashMap<Int, Ad> = LinkedHashMap()
    private var cachedTabList: List<Tab> = mutableListOf()

    override fun isEmpty(): Boolean {
        return cachedAdList.isEmpty()
    }

    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
    }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        val adList = cachedAdList.values.toList()
        callback.onAdListLoaded(adList, cachedTabList)
    }

    override fun getAdListWithSync(): List<Ad> {
        return cachedAdList.values.toList()
    }

    override fun saveAd(ad: Ad) {
        cachedAndPerform(ad) {

        }
    }

    fun cachedAndPerform(ad: Ad, perform: (Ad) -> Unit) {
        cachedAdList[ad.id] = ad
        perform(ad)
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        // If no saved tab has this slug, the callback is never invoked. The slug "all" matches
        // every cached ad regardless of tabId.
        cachedTabList.firstOrNull { it.slug == tabSlug }?.let { tab ->
            val adList = cachedAdList.values.filter { tab.slug == "all" || it.tabId == tab.id }
            callback.onAdListLoaded(adList, tab.tagList)
        }
    }

    override fun saveAdList(adList: List<Ad>) {
        val mergedAdList = adjustPriority(adList)
        // This must run after adjustPriority, which reads the old entries to carry their
        // priorities over. Clearing first would lose those priorities.
        cachedAdList.clear()

        mergedAdList.forEach { ad ->
            if (ad.isVisible(VellezoInternal.params.userGender, VellezoInternal.params.userBirthdyear)) {
                saveAd(ad)
            }
        }
    }

    // Keeps the priority of ads that are already cached.
    private fun adjustPriority(list: List<Ad>): List<Ad> {
        val result = ArrayList<Ad>(list.size)

        list.forEach { ad ->
            cachedAdList[ad.id]?.let {
                // For example, if id 7 is cached with priority 3 and arrives with priority 1, it
                // keeps priority 3.
                ad.priority =  it.priority
            }
            result.add(ad)
        }

        return result
    }

    override fun saveTabList(tabList: List<Tab>?): String {
        return if (tabList == null) {
            "all"
        } else {
            cachedTabList = tabList

            // Stays "all" when no tab is selected. If several tabs are selected, the last one in
            // the list wins.
            var currentTabSlug = "all"
            tabList.forEach { tab ->
                if (tab.selected) {
                    currentTabSlug = tab.slug
                }
            }

            return currentTabSlug
        }
    }

    override fun clear() {
        cachedAdList.clear()
    }
}
