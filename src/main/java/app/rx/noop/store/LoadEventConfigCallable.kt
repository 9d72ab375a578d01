/*
 * Fetches a JSON event configuration, picks the language section and then the entry for the newest
 * version key not above the app version. Live snow and special-logo events are then handed to the
 * main looper as ShowSnowInStoreRunnable and LoadSpecialLogoRunnable. The network read blocks, and
 * all UI work is posted rather than done here.
 */
package app.rx.noop.store

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.io.FileNotFoundException
import java.net.URL
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.sequences.asSequence
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject

class LoadEventConfigCallable(private val fragment: StoreFragment) : Callable<Unit> {
    override fun call() {
        try {
            val jsonPath = if (UserUtil.isAdmin()) {
                "https://s3.events.example/app/app-event-v2__admin.json"
            } else
                "https://s3.events.example/app/app-event-v2.json"
            // The fixed host prefix is swapped for the admin server URL stored in preferences, and
            // the prefix is kept when that setting is empty.
            val url = URL(jsonPath.replace("https://s3.events.example/", kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(fragment.requireContext()).adminServerUrl.ifEmpty { "https://s3.events.example/" }))
            // parse the response to json
            val json = JSONObject(url.readText())
            val lang = Locale.getDefault().language // get the default language
            // Uses the section named by the device language code, such as "ko", and otherwise the
            // "en" section.
            val obj = if (json.has(lang)) json.getJSONObject(lang) else json.getJSONObject("en")

            if (obj != null) {
                val prefs = CredentialPreference.getInstance(PlayApplication.instance)
                // An empty admin version override falls back to 543; otherwise the stored text is
                // parsed as an int.
                val versionCode = if (prefs.adminVersionCode.isEmpty()) 543 else prefs.adminVersionCode.toInt()

                // Keys that do not parse as ints are dropped and the rest are sorted ascending.
                val keyRange = obj.keys().asSequence().toList().mapNotNull { it.toIntOrNull() }.sorted()
                var largest = 0

                // Keeps the largest key not above versionCode: with keys 500, 540, 600 and
                // versionCode 543 the result is 540. return@forEach only skips larger keys, which
                // is enough because the list is sorted. If no key qualifies, largest stays 0.
                keyRange.forEach {
                    if (it <= versionCode) {
                        largest = it
                    } else {
                        return@forEach
                    }
                }
                // When largest is 0 and there is no "0" entry, nothing is shown.
                if (!obj.isNull(largest.toString())) {
                    val item = obj.getJSONObject(largest.toString())
                    // Show Snow In Store as necessity
                    if (!item.isNull("snowInStore") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val snowInInfo = item.getJSONObject("snowInStore")
                        val liveUntil = if (snowInInfo.isNull("utcLiveUntil")) null

                        else
                            snowInInfo.getString("utcLiveUntil")
                        if (liveUntil != null) {
                            val parsed = PlayTimeParser.getAbsoluteTimeToMills(liveUntil)
                            // The event stays live while its parsed end time is at or after the
                            // current time.
                            if (parsed >= System.currentTimeMillis()) {
                                Handler(Looper.getMainLooper()).post(ShowSnowInStoreRunnable(fragment))

                            }
                        }
                    }
                    // Show special logo as necessity
                    if (!item.isNull("storeSpecialLogo")) {
                        val specialLogoInfo = item.getJSONObject("storeSpecialLogo")
                        val eventEndDate = if (specialLogoInfo.isNull("utcLiveUntil")) null
                        else
                            specialLogoInfo.getString("utcLiveUntil")

                        val imageUrl: String? = if (specialLogoInfo.isNull("imageUrl"))
                            null
                        else
                            specialLogoInfo.getString("imageUrl")

                        // The logo needs both an end time and a URL, and an empty URL is skipped
                        // as well.
                        if (eventEndDate != null && imageUrl != null) {
                            val parsed = PlayTimeParser.getAbsoluteTimeToMills(eventEndDate)
                            if (parsed >= System.currentTimeMillis() && imageUrl.isNotEmpty()) {
                                Handler(Looper.getMainLooper()).post(LoadSpecialLogoRunnable(fragment, imageUrl))
                            }
                        }
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught and logged here; other exceptions leave call().
            logger.log(e)
        }

    }
}
