/*
 * Holds a keyword list; as a plain class, instances compare by identity.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel

class BottomSheetLiveThemeMotionKeywords(
    val keywords: List<String>
)
