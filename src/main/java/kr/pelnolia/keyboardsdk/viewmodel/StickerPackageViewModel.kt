/*
 * Immutable record of one sticker package's details and its stickers, compared by value.
 */
package kr.pelnolia.keyboardsdk.viewmodel

data class StickerPackageViewModel(
    val packageId: String,
    val packageName: String,
    val mainImgUrl: String,
    val language: String,
    val isAnimated: String,
    val packageArtist: String,
    val stickerList: List<StickerViewModel>
)
