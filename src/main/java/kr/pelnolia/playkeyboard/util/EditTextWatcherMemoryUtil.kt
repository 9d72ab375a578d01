package kr.pelnolia.playkeyboard.util

import java.lang.reflect.Field

/**
 * android.text.TextLine keeps recently used lines, and through their text the views that drew them,
 * in its static sCached array. BaseActivity empties that array when an activity is destroyed.
 */
object EditTextWatcherMemoryUtil {

    /** The accessible TextLine.sCached field, or null where the platform has none. */
    val cachedField: Field? by lazy {
        try {
            Class.forName("android.text.TextLine").getDeclaredField("sCached").apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
    }
}
