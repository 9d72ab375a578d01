/*
 * Ad formats; Gson maps the JSON strings "Banner" through "Native" to these constants, and @Keep
 * holds the names through code shrinking.
 */
package kr.pelnolia.playkeyboard.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ADFormat {
    @SerializedName("Banner")
    BANNER,

    @SerializedName("Interstitial")
    INTERSTITIAL,

    @SerializedName("Rewarded")
    REWARDED,

    @SerializedName("Native")
    NATIVE,
}
