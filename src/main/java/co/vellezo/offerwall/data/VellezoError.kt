/*
 * Error code and message, optionally with a CustomDialog; Gson maps its JSON keys.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

open class VellezoError(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("dialog")
    var dialog: CustomDialog? = null) {
}
