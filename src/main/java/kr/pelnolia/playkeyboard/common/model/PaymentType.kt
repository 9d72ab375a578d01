/*
 * Payment kinds; the JSON names mix styles ("gemStone" camel case, "random_candy_theme" snake
 * case), and Gson matches each exactly, so the constant names differ from the wire values.
 */
package kr.pelnolia.playkeyboard.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class PaymentType {
    @SerializedName("candy")
    CANDY,

    @SerializedName("gem")
    GEM,

    @SerializedName("brand")
    BRAND,

    @SerializedName("gemStone")
    GEMSTONE,

    @SerializedName("random_candy_theme")
    RANDOM_CANDY_THEME,

    @SerializedName("free")
    FREE,

    @SerializedName("request_gift")
    REQUEST_GIFT,
}
