/*
 * Dialog description whose fields Gson maps from the JSON keys named in SerializedName.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

/**
 * Only negativeButton and positiveCallbackUrl may be null; the other fields take their defaults
 * when built from Kotlin.
 */
open class CustomDialog(
    @SerializedName("type")
    val type: String = "alert",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("positive_button")
    val positiveButton: String = "확인",
    @SerializedName("negative_button")
    var negativeButton: String?,
    @SerializedName("positive_callback_url")
    var positiveCallbackUrl: String?) {
}
