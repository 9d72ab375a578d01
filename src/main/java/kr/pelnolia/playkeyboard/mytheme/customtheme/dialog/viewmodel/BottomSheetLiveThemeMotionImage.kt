/*
 * Wraps one image File in a data class, compared by file equality.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel

import java.io.File

data class BottomSheetLiveThemeMotionImage(
    val img: File
)
