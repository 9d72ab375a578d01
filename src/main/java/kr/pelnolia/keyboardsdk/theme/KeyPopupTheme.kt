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
        /**
         * colorSelected, the background image and the background color stay null when absent,
         * while a missing size becomes 0.
         */
        fun fromData(data: KeyPopupThemeData, loader: IKeyboardThemeResources): KeyPopupTheme {
            return KeyPopupTheme(
                parseColor(data.color),
                data.colorSelected?.let { parseColor(it) },
                loader.loadBitmapOrNull(data.backgroundImage),
                data.backgroundColor?.let { parseColor(it)},
                data.width?.let{parseDimension(it)} ?: 0,
                data.width?.let{parseDimension(it)} ?: 0
            )
        }
    }
}
