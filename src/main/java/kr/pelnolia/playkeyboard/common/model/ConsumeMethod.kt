/*
 * Consume methods; Gson maps the JSON value "Theme" to THEME.
 */
package kr.pelnolia.playkeyboard.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ConsumeMethod {
    @SerializedName("Theme")
    THEME
}
