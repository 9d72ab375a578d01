/*
 * Callable that downloads an app-status JSON, picks the object for the device language, and copies
 * its block flag and optional description onto MainActivity. It sets isNetworkBlocked to true
 * before fetching, and nothing here sets it back; SyncCompleteHandler clears it. Only
 * FileNotFoundException is caught and logged, which leaves finishOnClose and serverMessage
 * unchanged; any other exception propagates to whoever invokes call.
 */
package app.main.callbacks

import java.io.FileNotFoundException
import java.net.URL
import java.util.Locale
import java.util.concurrent.Callable
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject

class AppStatusFetcher(private val activity: MainActivity) : Callable<Unit> {
    @Throws(Exception::class)
    override fun call() {
        var info: JSONObject? = null
        activity.isNetworkBlocked = true
        try {
            // Admin users read a separate status file.
            val appStatusFileName = if (UserUtil.isAdmin()) "app-status__admin.json" else "app-status.json"

            val url = URL(kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(activity).adminServerUrl.ifEmpty { "https://cdn.keyboard.example/" } + "app/$appStatusFileName")
            val urlString = String(url.readBytes())
            val data = JSONObject(urlString)

            val lang = Locale.getDefault().language
            //hardcoded...
            info = when {
                // The two-letter device language, such as "ko", selects its own object; otherwise
                // "en" is used, and getJSONObject throws if "en" is missing too.
                data.has(lang) -> data.getJSONObject(lang)
                else -> data.getJSONObject("en")
            }

        } catch (e: FileNotFoundException) {
            logger.log(e)
        }

        if (info != null) {
            // getBoolean throws if isAppBlock is absent, while a null description just leaves
            // serverMessage as it was.
            activity.finishOnClose = info.getBoolean("isAppBlock")
            if (!info.isNull("description")) {
                activity.serverMessage = info.getString("description")
            }
        }
    }
}
