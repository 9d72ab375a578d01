/*
 * Gift states, each read by Gson from the lowercase JSON string on its constant.
 */
package kr.pelnolia.playkeyboard.store.gift.viewmodel

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class GiftStatus {
    @SerializedName("ready") READY,
    @SerializedName("done") DONE,
    @SerializedName("refund") REFUND,
}
