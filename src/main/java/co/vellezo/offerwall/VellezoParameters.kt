/*
 * Collects the values that LogicApi's interceptor turns into query parameters on each request;
 * appId and the user fields can change at any time, and GetAdvertisingId overwrites the ad id and
 * tracking flag in place when run.
 */
package co.vellezo.offerwall

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** The user, device and app facts sent with every request. */
class VellezoParameters(context: Context, var appId: String, val deviceId: String) {
    var userId: String? = null
    /**
     * Int.MIN_VALUE means no birth year; toMap sends null for it, so the key is left out of
     * requests.
     */
    var userBirthdyear: Int = Int.MIN_VALUE
    var userGender: Gender = Gender.UNKNOWN
    var googleAdId: String? = null
    var isLat: Boolean = false
    val packageName: String = context.packageName
    val osVersion: String? = Build.VERSION.RELEASE

    fun toMap(): Map<String, Any?> = mapOf(
        "app_id" to appId, "device_id" to deviceId, "user_id" to userId, "birth_year" to userBirthdyear.takeUnless { it == Int.MIN_VALUE },
        "gender" to userGender.code, "google_ad_id" to googleAdId, "is_lat" to isLat, "package_name" to packageName, "os_version" to osVersion
    )

    /** Reads the advertising id off the main thread; a failure leaves the old values. */
    inner class GetAdvertisingId(private val context: Context) : Runnable {
        override fun run() {
            try {
                // Blocks until Google Play services answers.
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                googleAdId = info.id
                isLat = info.isLimitAdTrackingEnabled
            } catch (e: Exception) {
            }
        }
    }
}
