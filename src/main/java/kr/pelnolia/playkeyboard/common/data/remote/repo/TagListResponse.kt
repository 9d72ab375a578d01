/*
 * Holds only a keyword string, with no other fields.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class TagListResponse(
    val keyword: String
)
