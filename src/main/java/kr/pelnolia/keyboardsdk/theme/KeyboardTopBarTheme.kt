/*
 * Holds the top bar's optional colors, its icon and its menu theme, all built from the raw theme
 * data by fromData.
 */
package kr.pelnolia.keyboardsdk.theme

import kr.pelnolia.keyboardsdk.data.model.theme.TopBarThemeData

data class KeyboardTopBarTheme(
    var backgroundColor: Int?,
    var dividerColor: Int?,
    var contentDividerColor: Int?,

    var iconColor: Int?,
    var iconColorSelected: Int?,
    var iconBackgroundColorSelected: Int?,
    var closeIconColor: Int?,

    var textColor: Int?,
    var textColorHighlighted: Int?,
    var contentTextColor: Int?,

    var playkeyboardIcon: KeyIcon?,
    var menu: KeyboardTopBarMenuTheme?
) {
    companion object {
        fun fromData(
            data: TopBarThemeData,
            loader: IKeyboardThemeResources
        ): KeyboardTopBarTheme {
            // Each color is parsed only if present, so a missing entry stays null instead of
            // getting a default. The loader is passed only to the icon conversion, and the menu
            // theme is built only when the data has a menu.
            return KeyboardTopBarTheme(
                data.backgroundColor?.parseColor(),
                data.dividerColor?.parseColor(),
                data.contentDividerColor?.parseColor(),

                data.iconColor?.parseColor(),
                data.iconColorSelected?.parseColor(),
                data.iconBackgroundColorSelected?.parseColor(),
                data.closeIconColor?.parseColor(),

                data.textColor?.parseColor(),
                data.textColorHighlighted?.parseColor(),
                data.contentTextColor?.parseColor(),

                KeyIcon.fromDataN(data.playkeyboardIcon, loader),
                data.menu?.let { KeyboardTopBarMenuTheme.fromData(it) }
            )
        }
    }
}
