/*
 * Title, description, hint text and a required image URL for step2.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class BrandStep2(
    val title: String,
    val description: String,
    val hintText: String,
    val imageUrl: String,
)
