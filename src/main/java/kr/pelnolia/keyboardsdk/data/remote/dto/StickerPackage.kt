package kr.pelnolia.keyboardsdk.data.remote.dto

/**
 * A sticker package as the sticker API lists it; stickers is filled only in the package detail.
 */
data class StickerPackage(
    val packageId: Int = 0,
    val packageName: String = "",
    val packageImg: String = "",
    val artistName: String = "",
    val language: String = "",
    val packageAnimated: String = "N",
    val stickers: List<StickerInfo> = emptyList(),
)
