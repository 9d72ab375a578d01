/*
 * Holds a single title string, compared by value as a data class.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel

data class BottomSheetLiveThemeMotionHeader(
    val title: String
)
