/*
 * Immutable pair of nullable image strings for top and bottom.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class EmoticonDescriptionViewModel(
    val descriptionImageTop: String?,
    val descriptionImageBottom: String?
)
