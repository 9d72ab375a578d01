/*
 * Groups questions under a category name; Gson reads the list from the JSON field "children".
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class QuestionGroups(val category: String, @SerializedName("children") val questions: List<Question>)
