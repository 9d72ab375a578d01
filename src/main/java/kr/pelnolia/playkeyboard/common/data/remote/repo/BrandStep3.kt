/*
 * Title, description and hint text for step3, which carries no image.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class BrandStep3(
    val title: String,
    val description: String,
    val hintText: String,
)
