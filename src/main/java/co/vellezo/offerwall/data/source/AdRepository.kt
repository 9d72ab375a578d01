/*
 * Joins a local and a remote ad source. Single ads always come from the remote side. Ad lists come
 * from the local store unless it is empty or the cache counts as dirty. A remote list load clears
 * the dirty flag and saves the tabs and ads locally. It then totals the accumulable rewards of
 * still-open ads per reward type into JSON kept in preferences, and answers from the local store.
 * Reward totals are read back from that stored JSON and refetched once the tooltip expiry time has
 * passed.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource.GetAdCallback
import co.vellezo.offerwall.data.source.AdDataSource.LoadAdListCallback
import co.vellezo.offerwall.data.source.AdDataSource.LoadAdListCallback2
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.RewardTypeManager
import org.json.JSONObject

class AdRepository(var localDataSource: LocalAdDataSource, var remoteDataSource: RemoteAdDataSource) : AdDataSource {


    private var dirty = false

    /**
     * True when marked dirty or when the remote source reports expiry, so setting it to false
     * cannot hide remote expiry.
     */
    var cacheIsDirty: Boolean
        get() = dirty || remoteDataSource.isExpired()
        set(dirty) {
            this.dirty = dirty
        }

    private fun getAdFromRemoteDataSource(adId: Int, from: String, callback: GetAdCallback) {
        remoteDataSource.getAd(adId, from, object : GetAdCallback {
            override fun onAdLoaded(ad: Ad?) {
                callback.onAdLoaded(ad)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }

        })
    }

    private fun getAdListFromRemoteDataSouce(from: String, callback: LoadAdListCallback) {
        remoteDataSource.getAdList(from, object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                cacheIsDirty = false
                localDataSource.saveTabList(tabs)
                localDataSource.saveAdList(adList)
                try {
                    // Reads the just-saved list synchronously. Only ads that are not completed,
                    // have NONE or NORMAL status and have call to action enabled count.
                    val totalValidRewards = localDataSource.getAdListWithSync()
                        .asSequence()
                        .filter {
                            !it.isCompleted && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL)
                                    && it.isCallToActionEnabled
                        }
                        .groupBy { it.rewardTypeId }
                        .run {
                            val jsonObject = JSONObject()
                            keys.forEach {
                                get(it)?.run {
                                    val rewardType = RewardTypeManager.instance.fromId(it)
                                    rewardType?.run {
                                        // Each key holds the sum of accumulableReward for one
                                        // reward type; two ads worth 100 and 50 store 150. Ids
                                        // with no known reward type are skipped. The reduce always
                                        // has at least one item, because groupBy makes no empty
                                        // groups.
                                        jsonObject.put(toJsonString(),
                                            map { ad -> ad.accumulableReward }
                                                .reduce { acc, item -> acc + item })
                                    }
                                }
                            }
                            jsonObject
                        }
                    PreferenceManager.put(PreferenceManager.Companion.Field.TOTAL_VALID_REWARDS,
                        totalValidRewards.toString())
                } catch (e: Exception) {
                    // A failure while totalling is only logged, and the local read below still
                    // runs.
                    VellezoLogger.log(e.message)
                }
                // The caller is answered from the local store, not with the raw remote list.
                localDataSource.getAdList(from, callback)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }
        })
    }

    fun clearAll() {
        localDataSource.clear()
        // Makes the next getAdList call load from the remote source.
        cacheIsDirty = true
    }

    override fun getAd(adId: Int, from: String, callback: GetAdCallback) {
        getAdFromRemoteDataSource(adId, from, callback)
    }

    override fun getAdList(from: String, callback: LoadAdListCallback) {
        if (localDataSource.isEmpty() || cacheIsDirty) {
            getAdListFromRemoteDataSouce(from, callback)
        } else {
            localDataSource.getAdList(from, callback)
        }
    }

    override fun getCachedAdList(tabSlug: String, callback: LoadAdListCallback2) {
        localDataSource.getCachedAdList(tabSlug, callback)
    }

    fun getTotalValidRewards(callBack: (Map<RewardType, Int>) -> Unit) {
        val currentJsonValue =
            PreferenceManager.getString(PreferenceManager.Companion.Field.TOTAL_VALID_REWARDS)
        val expirationTime =
            PreferenceManager.getLong(PreferenceManager.Companion.Field.TOOL_TIP_EXPIRED_AT, 0)
        // A missing expiry reads as 0, so without a stored expiry time the totals are always
        // refetched.
        if (currentJsonValue != null && expirationTime >= Vellezo.currentTimeMillis()) {
            //유효 캐시식별 필요
            callBack.invoke(getTotalValidRewardsImpl())
        } else {
            // Stored totals are dropped before the refetch; if the tally fails, the read
            // afterwards finds no parsable value and returns an empty map.
            PreferenceManager.put(PreferenceManager.Companion.Field.TOTAL_VALID_REWARDS, null)
            // The list passed to the callback is ignored; both success and failure answer by
            // reading the totals back from preferences, so the caller always gets a map.
            getAdListFromRemoteDataSouce("tooltip",
                object : LoadAdListCallback {
                    override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                        callBack.invoke(getTotalValidRewardsImpl())
                    }

                    override fun onDataNotAvailable(throwable: Throwable) {
                        callBack.invoke(getTotalValidRewardsImpl())
                    }
                })
        }
    }

    /**
     * Keys that RewardType.fromJson does not recognise are dropped. A parse error is logged and
     * returns the entries read up to that point.
     */
    fun getTotalValidRewardsImpl(): Map<RewardType, Int> {
        val validRewards = mutableMapOf<RewardType, Int>()
        try {
            val currentJsonValue =
                PreferenceManager.getString(PreferenceManager.Companion.Field.TOTAL_VALID_REWARDS)
            JSONObject(currentJsonValue).run {
                keys()
                    .forEach { jsonKey ->
                        RewardType.fromJson(jsonKey)?.let {
                            validRewards[it] = getInt(jsonKey)
                        }
                    }
            }
        } catch (e: Exception) {
            VellezoLogger.log(e.message)
        }
        return validRewards
    }
}
