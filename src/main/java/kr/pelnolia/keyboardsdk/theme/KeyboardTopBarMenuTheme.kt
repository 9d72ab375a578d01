/*
 * Holds the four colors of the top bar menu, converted from the raw theme data.
 */
package kr.pelnolia.keyboardsdk.theme

import kr.pelnolia.keyboardsdk.data.model.theme.TopBarMenuData

data class KeyboardTopBarMenuTheme(
    var backgroundColor: Int,
    var backgroundColorSelected: Int,
    var itemColor: Int,
    var itemColorSelected: Int
) {
    companion object {
        fun fromData(
            data: TopBarMenuData
        ): KeyboardTopBarMenuTheme {
            // All four colors are required here, and each is passed through parseColor with no
            // null handling.
            return KeyboardTopBarMenuTheme(
                data.backgroundColor.parseColor(),
                data.backgroundColorSelected.parseColor(),
                data.itemColor.parseColor(),
                data.itemColorSelected.parseColor()
            )
        }
    }
}
