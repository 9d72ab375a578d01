/*
 * Bundles an image URL, name and theme id. The _id property keeps its underscored name as written.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class Payload(
    val imageUrl: String,
    val _id: String,
    val name: String,
    val themeId: String,
)
