package kr.pelnolia.playkeyboard.mytheme.customtheme

import android.graphics.Color

/**
 * The preset colors offered on the live-theme customise screen, after its own RGB picker entry. Each list starts
 * with the live theme's default (light blue background, white font), so a theme that was never customised shows
 * its color as a preset.
 */
object ThemeBackgroundColors {
    val backgroundColors: ArrayList<Int> = arrayListOf(
        Color.argb(255, 164, 220, 252),
        Color.WHITE,
        Color.argb(255, 255, 205, 210),
        Color.argb(255, 255, 224, 178),
        Color.argb(255, 255, 249, 196),
        Color.argb(255, 200, 230, 201),
        Color.argb(255, 209, 196, 233),
        Color.argb(255, 66, 66, 66),
        Color.BLACK
    )

    val fontColors: ArrayList<Int> = arrayListOf(
        Color.WHITE,
        Color.BLACK,
        Color.argb(255, 66, 66, 66),
        Color.argb(255, 229, 57, 53),
        Color.argb(255, 251, 140, 0),
        Color.argb(255, 253, 216, 53),
        Color.argb(255, 67, 160, 71),
        Color.argb(255, 30, 136, 229),
        Color.argb(255, 142, 36, 170)
    )
}
