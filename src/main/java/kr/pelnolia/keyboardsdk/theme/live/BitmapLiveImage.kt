package kr.pelnolia.keyboardsdk.theme.live

import android.graphics.Bitmap

class BitmapLiveImage(val bitmap: Bitmap) : LiveImage {
    override val frameCount: Int = 1
    private val frame = LiveImage.Frame(bitmap, 9999)

    override var tag: Any? = null
        set(value) {
        field = value
    }

    /**
     * Every index returns the same single frame, so no index is ever out of range.
     */
    override fun getFrame(index: Int) = frame

    // A single bitmap has only one frame, so the index always stays at 0.
    override var currentFrameIndex: Int = 0
        set(value) {
        field = 0
    }

    override fun release() {

    }
}
