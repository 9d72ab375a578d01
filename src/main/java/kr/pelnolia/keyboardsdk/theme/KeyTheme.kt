/*
 * Builds the style of one key from parsed theme data: background drawables for the normal and
 * pressed states, a text color, an optional icon and an optional selected color. Images and icons
 * are resolved through the given resources loader.
 */
package kr.pelnolia.keyboardsdk.theme

import android.graphics.Color
import android.graphics.drawable.Drawable

import kr.pelnolia.keyboardsdk.data.model.theme.KeyThemeData

data class KeyTheme(var normal: Drawable?, var pressed: Drawable?, var color: Int, var icon: KeyIcon?, var colorSelected: Int? = null) {

    var noEdgePadding: Boolean = false

    // Copies the constructor properties only; noEdgePadding is left at its default
    fun copy(): KeyTheme {
        return KeyTheme(normal, pressed, color, icon, colorSelected)
    }

    companion object {
        /**
         * A missing color becomes white, and a missing pressed color leaves colorSelected null.
         * noEdgePadding is set after construction and is false when absent.
         */
        fun fromData(data: KeyThemeData, loader: IKeyboardThemeResources): KeyTheme {
            return KeyTheme(
                loader.loadBitmapOrNull(data.normal), loader.loadBitmapOrNull(data.pressed),
                data.color?.let { it.parseColor() } ?: Color.WHITE, if (data.icon != null) KeyIcon.fromData(data.icon!!, loader) else null,
                data.colorPressed?.let { it.parseColor() }
            ).apply { noEdgePadding = data.noEdgePadding ?: false }
        }
    }
}
