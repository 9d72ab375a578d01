/*
 * Turns popup menu theme data into colors, an optional background image loaded through the
 * resource loader, and a size. Optional colors stay null when absent, and a missing width or
 * height becomes 0.
 */
package kr.pelnolia.keyboardsdk.theme

import android.graphics.drawable.Drawable
import kr.pelnolia.keyboardsdk.data.model.theme.KeyPopupThemeData

/**
 * 키패드 팝업메뉴의 테마 구성
 */
data class KeyPopupTheme(
    var color: Int ,
    var colorSelected: Int? ,
    var backgroundImage: Drawable?,
    var backgroundColor: Int?,
    var width: Int,
    var height: Int
) {
    companion object {
        fun fromData(data: KeyPopupThemeData, loader: IKeyboardThemeResources): KeyPopupTheme {
            return KeyPopupTheme(
                data.color.parseColor(),
                data.colorSelected?.let { it.parseColor() },
                loader.loadBitmapOrNull(data.backgroundImage),
                data.backgroundColor?.let { it.parseColor()},
                data.width?.let{it.parseDimension()} ?: 0,
                data.height?.let{it.parseDimension()} ?: 0
            )
        }
    }
}
