/*
 * Downloads the event JSON and picks the section for the device language, falling back to en.
 * Within that section it takes the newest entry whose numeric key does not exceed a version code.
 * On Android O and later, if that entry's snowInSearch block has a utcLiveUntil that is still in
 * the future, it posts SnowfallShowRunnable to the main thread. The download blocks the thread
 * that invokes call.
 */
package app.search

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.io.FileNotFoundException
import java.net.URL
import java.util.Locale
import java.util.concurrent.Callable
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject

class SnowEventLoader(
    private val rootActivity: BaseSearchActivity
) : Callable<Unit> {

    override fun call() {
        try {
            val u = if (UserUtil.isAdmin())
                "https://storage.example/events/event-v2__admin.json"
            else "https://storage.example/events/event-v2.json"

            // When an admin server URL is saved, it replaces the storage host; readText does the
            // download on the current thread.
            val resultJSON = JSONObject(URL(u.replace("https://storage.example/", kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(rootActivity).adminServerUrl.ifEmpty { "https://storage.example/" })).readText())
            val localXmas = resultJSON.run {
                if (has(Locale.getDefault().language)) {
                    getJSONObject(Locale.getDefault().language)
                } else getJSONObject("en")
            } ?: return

            val xmasEnabledMinCode = CredentialPreference.getInstance(
                PlayApplication.instance
            ).run {
                if (adminVersionCode.isEmpty()) 543 else adminVersionCode.toInt()
            }

            // Highest event code not above the version code
            var lastCode = 0
            // Keys are sorted in ascending order and non-numeric keys are dropped. For keys 100,
            // 500 and 600 with a limit of 543, lastCode ends at 500. If no key qualifies, it stays
            // 0.
            localXmas.keys().asSequence().asIterable()
                .mapNotNull { it.toIntOrNull() }
                .sortedBy { it }
                .forEach {
                    if (it <= xmasEnabledMinCode) lastCode = it
                    else return@forEach
                }

            // Stops when the chosen key has no object, as when lastCode is 0 and no key 0 exists.
            val newXmas =
                if (localXmas.isNull(lastCode.toString())) return
                else localXmas.getJSONObject(lastCode.toString())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (newXmas.isNull("snowInSearch")) return
                val snow = newXmas.getJSONObject("snowInSearch")

                val utcLiveUntil =
                    if (snow.isNull("utcLiveUntil")) null
                    else snow.getString("utcLiveUntil")

                // A missing deadline means no snow; otherwise snow shows only until the parsed
                // epoch milliseconds pass.
                if (utcLiveUntil != null &&
                    PlayTimeParser.getAbsoluteTimeToMills(utcLiveUntil) >= System.currentTimeMillis()
                ) {
                    Handler(Looper.getMainLooper()).post(SnowfallShowRunnable(rootActivity))

                }
            }
        } catch (e: FileNotFoundException) {
            // Only a missing file is caught; other errors propagate to whoever invokes call.
            logger.log(e)
        }
    }
}
