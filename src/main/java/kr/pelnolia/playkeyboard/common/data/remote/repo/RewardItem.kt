/*
 * Gson fills type, amount and the optional payload from the same-named JSON keys, and only amount
 * can change afterward.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

import kr.pelnolia.playkeyboard.common.model.PaymentType

data class RewardItem(
    @SerializedName("type")
    val type: PaymentType,
    @SerializedName("amount") var amount: Int,
    @SerializedName("payload") val payload: Payload?,
)
