/*
 * Lists three payment kinds that Gson reads and writes as lowercase names, with @Keep protecting
 * the enum from code shrinking.
 */
package kr.pelnolia.keyboardsdk.data.model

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
}
