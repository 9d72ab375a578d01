/*
 * Lists the five reaction kinds, each mapped by Gson to a lowercase string, such as "good" for
 * GOOD.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ThemeReactionType {
    @SerializedName("good")
    GOOD,

    @SerializedName("heart")
    HEART,

    @SerializedName("cheer")
    CHEER,

    @SerializedName("want")
    WANT,

    @SerializedName("buy")
    BUY,
}
