/*
 * Pairs an image URL string with an event string; neither may be null.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class Images(
    val imageUrl: String,
    val event: String
)
