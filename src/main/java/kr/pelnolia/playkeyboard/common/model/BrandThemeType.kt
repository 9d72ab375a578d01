/*
 * Brand theme kinds, read by Gson from lowercase JSON values such as "sns"; @Keep preserves the
 * constants for that lookup.
 */
package kr.pelnolia.playkeyboard.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class BrandThemeType {
    @SerializedName("sns")
    SNS,

    @SerializedName("participation")
    PARTICIPATION,

    @SerializedName("action")
    ACTION
}
