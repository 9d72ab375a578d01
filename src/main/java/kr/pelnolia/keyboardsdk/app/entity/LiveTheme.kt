/*
 * Holds a live theme's colour, brightness and opacity settings and its keyword-linked motions,
 * keyed by an immutable themeId.
 */
package kr.pelnolia.keyboardsdk.app.entity

class LiveTheme(
    val themeId: String,
    var backgroundCurtainOpacity: Double,
    var backgroundColor: Int,
    var backgroundBrightness: Float = 0f,
    var fontColor: Int,
    var fontBrightness: Float = 0f,
    var keyBackgroundOpacity: Double,
    var keywords: List<LiveMotion>,
    var isInfiniteRepeat: Boolean
)
