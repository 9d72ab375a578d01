/*
 * Title block data: preview image and names, plus a mutable download count and brand flag.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class TitleViewModel(
    val previewImg: String,
    val themeName: String,
    val creatorName: String,
    var downloadCount: Int,
    var isBrandTheme: Boolean
)
