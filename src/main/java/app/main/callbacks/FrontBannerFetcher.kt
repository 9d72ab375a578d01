/*
 * Callable that downloads the front-banner JSON, picks the device-language object, then picks the
 * entry whose numeric key is the largest not above the admin version code. It posts that banner to
 * the UI thread unless its URL was already stored for today or its live-until time has passed. An
 * expired banner is not shown, but today's date and its URL are written to the activity's
 * preferences. Only FileNotFoundException is caught and logged; JSON, parsing and other errors
 * propagate.
 */
package app.main.callbacks

import java.io.FileNotFoundException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject

class FrontBannerFetcher(val activity: MainActivity) : Callable<Any> {
    @Throws(Exception::class)
    override fun call() {
        try {
            val filename = if(UserUtil.isAdmin()) "app-front-v2__admin.json" else "app-front-v2.json"

            // Same base rule as the status fetch: an empty adminServerUrl uses the default, and
            // the path is appended directly.
            val url = URL(kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(activity).adminServerUrl.ifEmpty { "https://cdn.keyboard.example/" } + "app/$filename")
            val urlString = String(url.readBytes())
            val data = JSONObject(urlString)
            val lang = Locale.getDefault().language
            //hardcoded...
            val info = when {
                data.has(lang) -> data.getJSONObject(lang)
                else -> data.getJSONObject("en")
            }
            if (info != null) {

                val instance = CredentialPreference.getInstance(PlayApplication.instance.applicationContext)
                // With no admin version code stored, the fixed value 543 is matched against the
                // keys; a non-numeric stored value makes toInt throw.
                val code = when {
                    instance.adminVersionCode.isEmpty() -> 543
                    else -> instance.adminVersionCode.toInt()
                }

                // versionCode 가 code 와 maxOf { it.key <= code } 해서 나온 key 의 것을 사용.
                var maxIndex = 0
                // Non-numeric keys are dropped and the rest are scanned in ascending order, so
                // maxIndex ends as the largest key not above code; keys 500, 540 and 600 with code
                // 543 give 540. If no key qualifies, maxIndex stays 0, so a "0" entry serves as
                // the fallback.
                for (key in info.keys().asSequence().toList().mapNotNull { it.toIntOrNull() }.sortedBy { it }) {
                    if (key <= code) {
                        maxIndex = key
                    }
                }

                // A missing or null entry for the chosen key shows nothing.
                if (!info.isNull(maxIndex.toString())) {
                    val itemData = info.getJSONObject(maxIndex.toString())
                    // imageUrl and utcLiveUntil are both required; event is optional and passed on
                    // as null when absent.
                    if (!itemData.isNull("imageUrl") && !itemData.isNull("utcLiveUntil")) {
                        val banner_url = itemData.getString("imageUrl")
                        val banner_liveUntil = itemData.getString("utcLiveUntil")
                        val banner_theme = if(itemData.isNull("event")) null else itemData.getString("event")

                        // SharedPreference에 저장된 역대 마지막 열람 날짜와 일치한다면 다시는 안채워주는걸로...
                        val now = SimpleDateFormat("yyyyMMdd").format(Date())
                        // now is the local date in yyyyMMdd form, and a banner whose URL equals
                        // the one stored for that same day is skipped.
                        val lastOpenDay = activity.appPref.prefs.getString("lastBannerOpenDay", "") ?: ""
                        if (lastOpenDay == now) {
                            val lastBannerURL = activity.appPref.prefs.getString("lastBannerURL", "") ?: ""
                            if (lastBannerURL == banner_url) {
                                return
                            }
                        }

                        // 공지 유효기간이 현재시간보다 작고
                        if (PlayTimeParser.getAbsoluteTimeToMills(banner_liveUntil) < System.currentTimeMillis()) {
                            // 이렇게해도 안채움... 이때도 저장ㄱㄱ
                            val preference = activity.appPref
                            // Recording today and this URL for an expired banner makes the
                            // same-day check above skip it on later fetches that day.
                            preference.editor.putString("lastBannerOpenDay", now)
                            preference.editor.apply()
                            val preference1 = activity.appPref
                            preference1.editor.putString("lastBannerURL", banner_url)
                            preference1.editor.apply()
                        } else {
                            // BannerShowRunnable receives today's date string, not the expiry
                            // value.
                            activity.runOnUiThread(BannerShowRunnable(activity, banner_theme, banner_url, now))
                        }
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            logger.log(e)
        }

    }
}
