/*
 * Contract for theme image loaders. loadBitmapOrNull returns null for a null filename and
 * otherwise defers to loadBitmap.
 */
package kr.pelnolia.keyboardsdk.theme

import android.graphics.drawable.Drawable

interface IKeyboardThemeResources {

    fun dispose()

    fun loadBitmap(filename: String) : Drawable

    fun loadBitmapOrNull(filename: String?) : Drawable? {
        if (filename == null)
         return null;

        return loadBitmap(filename);
    }

    companion object {
        const val NODPI_DIR = "anydpi"
    }
}
