package kr.pelnolia.keyboardsdk.theme.live

import android.graphics.Bitmap

interface LiveImage{
    var tag: Any?
    data class Frame(
        val bitmap: Bitmap,
        val delay: Int,
    )

    val frameCount: Int
    val currentFrame get() = getFrame(currentFrameIndex)
    var currentFrameIndex: Int

    fun getFrame(index: Int): Frame

    // Advances to the next frame, wrapping back to 0 after the last one,
    // and returns the new index.
    fun skipToNext(): Int{
        // Locking makes the increment and the wrap one step, so callers locking on the image never
        // see an index equal to frameCount.
        synchronized(this) {
            ++currentFrameIndex
            if (currentFrameIndex >= frameCount) {
                currentFrameIndex = 0
            }
        }
        return currentFrameIndex
    }

    fun release()
}
