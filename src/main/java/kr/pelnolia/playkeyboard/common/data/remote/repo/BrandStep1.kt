/*
 * Title, description, an action with its title, and an optional image for step1.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class BrandStep1(
    val title: String,
    val description: String,
    val actionTitle: String,
    val action: String,
    val imageUrl: String?,
)
