/*
 * Loads single ads and the ad list from the server and passes each result or error to the caller's
 * callback. getAdList also stores the ad-list and tooltip expiry times from the response headers
 * in PreferenceManager. isExpired later compares the stored ad-list expiry with Vellezo's clock.
 */
package co.vellezo.offerwall.data.source.remote

import android.annotation.SuppressLint
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.api.LogicListApi
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.RemoteAdDataSource
import co.vellezo.offerwall.utils.VellezoLogger
import java.text.SimpleDateFormat

class CSServerAdDataSource : RemoteAdDataSource {

    @SuppressLint("CheckResult")
    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
        // A loaded ad goes to onAdLoaded, and any error goes to onDataNotAvailable.
        LogicApi.getAd(id, from)
                .subscribe({
                    callback.onAdLoaded(it)
                }, {
                    callback.onDataNotAvailable(it)
                })
    }

    @SuppressLint("CheckResult")
    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        VellezoLogger.log("Load Ad list from server.")
        LogicListApi.service
                .getAdList(from)
                .compose(LogicListApi.transformerIoMainThread())
                .subscribe({
                    // The expiry headers are read before the success check, so a non-successful
                    // response still updates the stored times. The pattern's Z expects a numeric
                    // offset such as +0900. The stored value is epoch milliseconds.
                    val expiredAt = it.headers()["X-Expired-At"]
                    expiredAt?.let { date ->
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(date).let {
                            PreferenceManager[PreferenceManager.Companion.Field.AD_LIST_EXPIRED_AT] = it.time
                        }
                    }

                    val tooltipExpiredAt = it.headers()["X-Tooltip-Expired-At"]
                    tooltipExpiredAt?.let { date ->
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(date).let {
                            PreferenceManager[PreferenceManager.Companion.Field.TOOL_TIP_EXPIRED_AT] = it.time
                        }
                    }

                    // A successful response with a null body calls neither callback.
                    if (it.isSuccessful) {
                        it.body()?.let { adList ->
                            callback.onAdListLoaded(adList.ads, adList.tabs)
                        }
                    } else {
                        // A non-2xx response is reported as a Throwable that has no message or
                        // cause.
                        callback.onDataNotAvailable(Throwable())
                    }
                }, {
                    callback.onDataNotAvailable(it)
                })
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
    }

    override fun isExpired(): Boolean {
        // When no expiry has been stored, the default of 0 makes this true, so a list that was
        // never fetched counts as expired.
        return Vellezo.currentTimeMillis() > PreferenceManager[PreferenceManager.Companion.Field.AD_LIST_EXPIRED_AT, 0L]
    }
}
