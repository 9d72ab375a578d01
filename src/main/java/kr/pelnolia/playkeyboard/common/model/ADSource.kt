/*
 * Ad source enum; Gson reads the JSON value "Admob" as ADMOB.
 */
package kr.pelnolia.playkeyboard.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ADSource {
    @SerializedName("Admob")
    ADMOB
}
