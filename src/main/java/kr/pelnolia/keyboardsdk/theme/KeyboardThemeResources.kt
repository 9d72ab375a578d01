/*
 * Loads theme images from the app's files directory under theme/<themeId> and turns each one into
 * a Drawable, caching it by filename so repeated requests reuse the same object. loadBitmap looks
 * in the dpi folder first and falls back to anydpi. dispose empties both the cache and the bitmap
 * list, so later loads decode again.
 */
package kr.pelnolia.keyboardsdk.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TreeMap

class KeyboardThemeResources(val context: Context, val themeId: String, val dpi: String) :
    IKeyboardThemeResources {
    /**
     * Keyed by filename alone, so a name returns the drawable first built for it until dispose
     * runs.
     */
    val cache = TreeMap<String, Drawable>()
    val bitmaps = ArrayList<Bitmap>()
    val themeDir = File(context.filesDir, "theme/$themeId")

    override fun dispose() {
        bitmaps.clear()
        cache.clear()
    }

    override fun loadBitmap(filename: String): Drawable {
        var drawable = cache[filename]
        if (drawable != null) {
            return drawable
        }

        val options = BitmapFactory.Options()
        // Stops the decoder from rescaling by density, so pixel sizes match the file and the chunk
        // offsets built below.
        options.inScaled = false

        val file = File(themeDir, "$dpi/${filename}")

        val bmp = when {
            file.exists() -> {
                BitmapFactory.decodeFile(file.absolutePath, options)
            }

            else -> {
                BitmapFactory.decodeFile(File(themeDir, "anydpi/$filename").absolutePath, options)
            }
        }
        bitmaps.add(bmp)

        // A chunk already inside the bitmap takes priority; a synthesized chunk is built only for
        // files without one whose name contains .9 anywhere.
        drawable = when {
            NinePatch.isNinePatchChunk(bmp.ninePatchChunk) -> {
                NinePatchDrawable(context.resources, bmp, bmp.ninePatchChunk, Rect(), null)
            }

            filename.contains(".9") -> {
                // The stretch region starts at 7/20 of the width and a quarter of the height, with
                // integer division done first. For example, a 100x40 bitmap gives width 35 and
                // height 10, so the stretch covers x 35..65 and y 10..30.
                val width = bmp.width / 20 * 7
                val height = bmp.height / 4

                // Builds a nine-patch chunk that stretches the middle part of the bitmap
                val buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
                buffer.put(1.toByte())
                buffer.put(2.toByte())// xDivs
                buffer.put(2.toByte())// yDivs
                buffer.put(9.toByte())// colorsLength
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(width)
                buffer.putInt(bmp.width - width)
                buffer.putInt(height)
                buffer.putInt(bmp.height - height)

                for(i in 0 until 9) {
                    buffer.putInt(1)
                }
                NinePatchDrawable(context.resources, bmp, buffer.array(), Rect(), null)
            }

            else -> {
                BitmapDrawable(context.resources, bmp)
            }
        }

        cache[filename] = drawable
        return drawable
    }

}
