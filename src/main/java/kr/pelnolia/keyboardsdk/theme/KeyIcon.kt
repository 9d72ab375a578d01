/*
 * Holds a key's normal and pressed drawables plus its display size, built from theme data through
 * a resource loader. Sizes start at the normal drawable's intrinsic size, or 0 when there is none,
 * and fromData replaces them with parsed dimensions from the data.
 */
package kr.pelnolia.keyboardsdk.theme

import android.graphics.drawable.Drawable
import kr.pelnolia.keyboardsdk.data.model.theme.KeyIconData

data class KeyIcon(
    var normal: Drawable?,
    var pressed: Drawable?
) {
    var hasFixedSize = false
    var width = normal?.intrinsicWidth ?: 0
    var height = normal?.intrinsicHeight ?: 0
    var largeWidth = normal?.intrinsicWidth ?: 0
    var largeHeight = normal?.intrinsicHeight ?: 0

    companion object {
        fun fromData(data: KeyIconData, loader: IKeyboardThemeResources): KeyIcon {
            val keyIcon = KeyIcon(
                loader.loadBitmapOrNull(data.normal),
                loader.loadBitmapOrNull(data.pressed)
            )
            keyIcon.width = data.width?.let { it.parseDimension() } ?: keyIcon.width
            keyIcon.height = data.height?.let { it.parseDimension() } ?: keyIcon.height
            // Large sizes fall back to the already resolved width and height, not the intrinsic
            // size. For example, data width 40 with no largeWidth gives largeWidth 40.
            keyIcon.largeWidth = data.largeWidth?.let { it.parseDimension() } ?: keyIcon.width
            keyIcon.largeHeight = data.largeHeight?.let { it.parseDimension() } ?: keyIcon.height
            keyIcon.hasFixedSize = data.width != null && data.height != null
            return keyIcon

        }

        fun fromDataN(data: KeyIconData?, loader: IKeyboardThemeResources): KeyIcon? {
            return data?.let { fromData(data, loader) }
        }
    }
}
