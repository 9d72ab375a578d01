package kr.pelnolia.keyboardsdk.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * One package with its stickers, under body.package.
 */
data class ResponseStickerInfo(val body: Body) {
    data class Body(@SerializedName("package") val packageRes: StickerPackage? = null)
}
