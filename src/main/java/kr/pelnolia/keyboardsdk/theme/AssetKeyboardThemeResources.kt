/*
 * Loads theme drawables from the app's assets under theme/<themeId>/<dpi>/, falling back to the
 * anydpi folder when the dpi-specific file cannot be opened. Each decoded drawable is cached by
 * filename until dispose clears the cache.
 */
package kr.pelnolia.keyboardsdk.theme

import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import java.io.IOException
import java.io.InputStream
import java.util.TreeMap

class AssetKeyboardThemeResources : IKeyboardThemeResources {

    val asset: AssetManager
    val res: Resources
    val themeId: String
    val dpi: String
    val decodeInScaled: Boolean
    /**
     * Keyed by the filename passed to loadBitmap, not the resolved path, so a file found in the
     * fallback folder is cached under that same key.
     */
    val cache: TreeMap<String, Drawable>

    constructor(asset: AssetManager, res: Resources, themeId: String, dpi: String, decodeInScaled: Boolean = false) {
        this.asset = asset
        this.res = res
        this.themeId = themeId
        this.dpi = dpi
        this.decodeInScaled = decodeInScaled
        this.cache = TreeMap<String, Drawable>()
    }

    private fun getInputStreamInProperDpi(filename: String): InputStream {
        return try {
            asset.open("theme/$themeId/$dpi/$filename")
        } catch (e1: IOException) {
            // If this second open also fails, its IOException reaches loadBitmap's caller and
            // nothing is cached.
            asset.open("theme/$themeId/${IKeyboardThemeResources.NODPI_DIR}/$filename")
        }
    }

    override fun dispose() {
        cache.clear()
    }

    override fun loadBitmap(filename: String): Drawable {
        val cached = cache.get(filename)
        if (cached != null) {
            return cached
        }

        val stream = getInputStreamInProperDpi(filename)

        stream.use {
            val opt = BitmapFactory.Options()
            opt.inScaled = decodeInScaled
            val drawable = Drawable.createFromStream(it, null)
            cache.put(filename, drawable)
            return drawable
        }
    }
}
