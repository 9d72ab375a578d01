/*
 * Response envelope pairing a success flag and message with a list of tag entries.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class PopularTagsResponse(
    val result: Boolean,
    val data: List<TagListResponse>,
    val message: String
)
