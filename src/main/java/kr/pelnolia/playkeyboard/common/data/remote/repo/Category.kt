/*
 * Pairs a numeric idx with a name read from JSON key categories.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class Category(
    val idx: Int,
    @SerializedName("categories")
    val category: String
)
