/*
 * Gson reads the JSON data key into comment, and as a plain class it has no generated equals.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

class ThemeInfoShareComment(
    @SerializedName("data")
    val comment: String
)
