package kr.pelnolia.keyboardsdk.feature.sticker

import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion

/**
 * The stickers of the installed live themes: one pair per theme, its id and its reactive motions.
 */
interface LiveThemeStickerRepository {
    fun getAllStickerList(): List<Pair<String, List<LiveThemeMotion>>>
}
