/*
 * Hands Glide's GIF decoder its bitmaps and scratch arrays, alternating between two bitmaps of one
 * size and config. The first obtain fixes the size and config and allocates both. Later calls with
 * the same arguments alternate by obtainOrder, and other sizes get a fresh bitmap. Byte and int
 * arrays are cached singly and reallocated only when the size changes. dispose clears the pair so
 * the next obtain starts over.
 */
package kr.pelnolia.keyboardsdk.theme.live.gif

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.GifDecoder

/**
 * Two bitmap flipping image provider that supports [GifDecoder.BitmapProvider]
 */
class FlippingBitmapProvider() : GifDecoder.BitmapProvider {

    val TAG = "FlippingBitmapProvider"

    var bitmap1: Bitmap? = null
    var bitmap2: Bitmap? = null
    var byteArray: ByteArray? = null
    var intArray: IntArray? = null

    var width = 0
    var height = 0
    var config: Bitmap.Config? = null

    /**
     * Counts obtain calls; its parity picks bitmap1 when even and bitmap2 when odd.
     */
    var obtainOrder = 0

    /**
     * Drops the references to whichever bitmaps are not yet recycled and resets config to null, so
     * the next obtain allocates a new pair.
     */
    fun dispose() {
        bitmap1?.let {
            if (!it.isRecycled) {
                bitmap1 = null
            }
        }
        bitmap2?.let {
            if (!it.isRecycled) {
                bitmap2 = null
            }
        }

        width = 0
        height = 0
        config = null
        obtainOrder = 0
    }

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val result: Bitmap?

        if (this.config == null) {
            this.bitmap1 = Bitmap.createBitmap(width, height, config)
            this.bitmap2 = Bitmap.createBitmap(width, height, config)
            this.width = width
            this.height = height
            this.config = config
            result = bitmap1
        } else {
            // A request that differs from the fixed size or config gets a standalone bitmap, which
            // release later recycles because it is not one of the pair.
            if (width != this.width || height != this.height || config != this.config) {
                result = Bitmap.createBitmap(width, height, config)
            } else {
                result = if (bitmap1 != null) {
                    if (bitmap2 != null) {
                        // The first call returned bitmap1 and left obtainOrder at 1, so the
                        // following calls return bitmap2, bitmap1, bitmap2 and so on.
                        if (obtainOrder % 2 == 0) {
                            bitmap1
                        } else {
                            bitmap2
                        }
                    } else {
                        Bitmap.createBitmap(width, height, config)
                    }
                } else {
                    Bitmap.createBitmap(width, height, config)
                }
            }
        }

        obtainOrder++
        return result!!
    }

    override fun obtainByteArray(size: Int): ByteArray {
        if (byteArray == null || byteArray?.size != size) {
            byteArray = ByteArray(size)
        }

        return byteArray!!
    }

    override fun obtainIntArray(size: Int): IntArray {
        if (intArray == null || intArray?.size != size) {
            intArray = IntArray(size)
        }

        return intArray!!
    }

    /**
     * Only bitmaps outside the pair are recycled, so the pair stays usable for the next obtain.
     */
    override fun release(bitmap: Bitmap) {
        if (bitmap != bitmap1 && bitmap != bitmap2) {
            bitmap.recycle()
        }
    }

    override fun release(bytes: ByteArray) {
        // ignore
    }

    override fun release(array: IntArray) {
        // ignore
    }
}
