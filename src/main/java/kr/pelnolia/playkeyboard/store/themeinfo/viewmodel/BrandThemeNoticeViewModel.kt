/*
 * Data class holding one required, non-null image URL string, compared by value.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class BrandThemeNoticeViewModel(
    val imageUrl: String,
)
