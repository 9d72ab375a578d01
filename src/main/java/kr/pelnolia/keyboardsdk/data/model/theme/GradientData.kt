/*
 * Gson model for a two-color gradient, with colors as strings; the Kotlin constructor defaults
 * degree to 90.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.annotations.SerializedName

data class GradientData(
    @SerializedName("startColor")
    var startColor: String,
    @SerializedName("finishColor")
    var finishColor: String,
    @SerializedName("degree")
    var degree: Int = 90
)
