/*
 * Packs a user's SharedPreferences values into a short Base64 string for support reports. The
 * constructor, reached only through Builder, loads a key-to-index map from remote config and
 * merges every entry of the named preference files. encodeSettings then writes each indexed key as
 * its index followed by its value.
 */
package kr.pelnolia.playkeyboard.common.func.cs

import android.content.Context
import android.util.Base64
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import org.json.JSONObject

class MailPreferenceCompressService private constructor(
    private val prefNames: ArrayList<String>,
    private val context: Context
) {
    private lateinit var settingJson: JSONObject
    private lateinit var indexMap: Map<String, Int>

    /**
     *
     * 사용자 환경 설정값을 지정된 규칙에 의해 압축한다.
     *
     * 각 설정의 인덱스와 값을 이어 붙이고 "|"로 구분한 뒤
     * BASE64 방식으로 인코딩한다.
     *
     */
    fun encodeSettings() : String {
        var compressed = ""

        for (key in settingJson.keys()) {
            if (indexMap[key] != null) {
                if (settingJson.get(key) is Boolean) {
                    // Booleans become 1 or 0, so index 3 with true gives "31|"; index 7 with 5
                    // gives "75|". Keys without an index are skipped.
                    compressed += "${indexMap[key]}${if((settingJson.get(key) as Boolean)) "1" else "0"}|"
                } else {
                    compressed += "${indexMap[key]}${settingJson[key]}|"
                }
            }
        }

        return Base64.encodeToString(compressed.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
    }

    init {
        val rawIndexOutput : String = FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.INDEX_PREFERENCES)
        // For example, {"a":3,"b":7} loses its outer characters and quotes, then splits on commas
        // and colons, giving a→3 and b→7.
        indexMap = rawIndexOutput.substring(1, rawIndexOutput.length - 1).replace("\"","").split(",").map { it.split(":")}.associate{it[0] to it[1].toInt()}

        val json = JSONObject()

        for (prefName in prefNames) {
            val sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            val keys = sharedPreferences.all

            for ((key, value) in keys) {
                json.put(key, value)
            }
        }
        settingJson = json
    }

    class Builder(private val context: Context) {
        /**
         * Add names before build(), because the constructor reads the files immediately.
         */
        val prefNames: ArrayList<String> = ArrayList()

        fun build() : MailPreferenceCompressService {
            return MailPreferenceCompressService(prefNames, context)
        }
    }

    companion object
}
