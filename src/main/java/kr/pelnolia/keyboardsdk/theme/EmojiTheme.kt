/*
 * Builds an emoji category color pair from theme data, converting both the normal and selected
 * category color fields with parseColor.
 */
package kr.pelnolia.keyboardsdk.theme

import kr.pelnolia.keyboardsdk.data.model.theme.EmojiThemeData

data class EmojiTheme(
    var categoryColor: Int,
    var categoryColorSelected: Int
) {
    companion object {
        fun fromData(data: EmojiThemeData): EmojiTheme {
            return EmojiTheme(
                data.categoryColor.parseColor(),
                data.categoryColorSelected.parseColor()
            )
        }
    }
}
