/*
 * Immutable record of one sticker, tied to its package through packageId.
 */
package kr.pelnolia.keyboardsdk.viewmodel

data class StickerViewModel(
    val packageId: String,
    val stickerId: String,
    val imageUrl: String
)
