/*
 * Downloads a keyword map JSON into app-private storage and looks up keyword lists from it by key
 * and device language. downloadAndSave must have finished before getLocalizedKeywordsFromKey runs,
 * because that method reads the saved file and fails if it is missing. isKeywordMapAvailable
 * checks for the file first.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.util.Locale
import org.json.JSONObject

object LiveThemeKeywordUtil {
    private const val KEYWORD_MAP_FILE_NAME = "keyword-map.json"

    private fun getKeywordFile(context: Context, name: String = KEYWORD_MAP_FILE_NAME): String {
        return context.openFileInput(name).bufferedReader().use { it.readText() }
    }

    /**
     * Nothing runs until the returned Single is subscribed. The fetch and write then run on the IO
     * scheduler, against the admin server URL from credentials (or a fixed default when that is
     * empty) followed by "app/keyword-map.json".
     */
    fun downloadAndSave(context: Context): Single<Unit> =
        Single.fromCallable {
            val url = URL(kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(context).adminServerUrl.ifEmpty { "https://assets.example/" } + "app/$KEYWORD_MAP_FILE_NAME")
            val bytes = url.readBytes()
            context.openFileOutput(KEYWORD_MAP_FILE_NAME, Context.MODE_PRIVATE).use {
                it.write(bytes)
            }
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

    /**
     * Uses the section for the default locale's language and switches to "en" only when that
     * section is absent. If the section exists but lacks the key, getJSONArray throws instead of
     * falling back.
     */
    fun getLocalizedKeywordsFromKey(
        context: Context,
        key: String
    ): List<String> {
        val text = getKeywordFile(context)
        val root = JSONObject(text)
        return (root.optJSONObject(Locale.getDefault().language)
            ?: root.getJSONObject("en")).getJSONArray(key).asStringList()
    }

    fun isKeywordMapAvailable(context: Context): Boolean =
        File("${context.filesDir}/$KEYWORD_MAP_FILE_NAME").exists()
}
