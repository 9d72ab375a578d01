/*
 * Holds a theme's motions in two lists; keywords stays null until it is assigned.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

class LiveThemeMotionMap {
    var normals = mutableListOf<LiveThemeMotion>()
    var keywords: MutableList<LiveThemeMotion>? = null
}
