/*
 * Kinds of live motion; @Keep keeps the constants through code shrinking.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import androidx.annotation.Keep

@Keep
enum class LiveThemeMotionType {
    NORMAL,
    REACTIVE,
    TIME_BASED,
}
