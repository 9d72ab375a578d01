/*
 * Bundles a result flag, a list of GiftTheme entries and a message string.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class GiftThemeResponse(
    val result: Boolean,
    val data: List<GiftTheme>,
    val message: String
)
