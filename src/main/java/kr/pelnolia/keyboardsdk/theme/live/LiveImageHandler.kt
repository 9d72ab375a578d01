/*
 * Plays a LiveImage frame by frame on an ImageView through this Handler's message queue, so every
 * state change runs on the thread whose looper the handler was created on. setLiveImage queues a
 * clear followed by a set, startAnimation posts the first UPDATE_FRAME, and each update shows the
 * current frame, advances the image and reposts itself after that frame's delay. stopAnimation and
 * clear set the stopped flag and remove pending updates. After setLiveImage, startAnimation must
 * be called again, because clear leaves playback stopped.
 */
package kr.pelnolia.keyboardsdk.theme.live

import android.os.Handler
import android.os.Message
import android.widget.ImageView

import kotlin.math.max

import kr.pelnolia.keyboardsdk.func.debug.Profiler

class LiveImageHandler(val liveImageView: ImageView) : Handler(){
    var isFinite = false
    var maxLoop = 4
    private var frameCount = 0
    var callback: Callback? = null
    var currentLiveImage: LiveImage? = null
    private var lastUpdateTime: Long = 0
    private var expectedUpdateTime: Long = 0
    private var stopped = false

    private var profiler = Profiler("LiveImage")

    /**
     * Hiding blanks the view at once and showing redraws the current frame, but neither changes
     * scheduling, so frames keep advancing while hidden.
     */
    var emojiVisible = true
        set(value) {
            if (value)
                currentLiveImage?.currentFrame?.bitmap?.let {
                    liveImageView.setImageBitmap(it)
                }
            else
                liveImageView.setImageBitmap(null)
            field = value
        }

    fun interface Callback {
        fun onFrameAttached(handler: LiveImageHandler, index: Int): Boolean
    }

    override fun dispatchMessage(msg: Message) {
        when (msg.what) {
            SET_LIVE_IMAGE -> {
                currentLiveImage = msg.obj as LiveImage
                frameCount = 0
                profiler.startStopwatch("SET_LIVE_IMAGE")
                profiler.logMemoryUsage("SET_LIVE_IMAGE")
            }
            UPDATE_FRAME -> {
                currentLiveImage?.let{
                    // A recycled bitmap ends playback, because returning here posts no further
                    // UPDATE_FRAME.
                    if (!it.currentFrame.bitmap.isRecycled){
                        updateFrame(it)
                    }
                    else
                        return
                } ?: return
            }
            CLEAR_LIVE_IMAGE -> {
                liveImageView.setImageBitmap(null)
                currentLiveImage = null
                profiler.logElapsedTime("CLEAR_LIVE_IMAGE")
                profiler.logMemoryUsageDifference("CLEAR_LIVE_IMAGE")
            }
        }
    }

    private fun updateFrame(image: LiveImage) {
        val currentTime = System.currentTimeMillis()
        val frame = image.currentFrame
        if (emojiVisible) {
            callback?.let {
                // Nothing is drawn when no callback is set, and the callback can skip drawing a
                // frame by returning false.
                if (it.onFrameAttached(this, image.currentFrameIndex))
                    liveImageView.setImageBitmap(frame.bitmap)
            }
        }
        lastUpdateTime = currentTime
        image.skipToNext()

        ++frameCount
        // Counts updates since the last SET_LIVE_IMAGE. For example, 10 frames with maxLoop 4 keep
        // a finite animation going for 40 updates.
        val shouldAnimate = (frameCount < image.frameCount * maxLoop)

        if (!isFinite || shouldAnimate) {
            val elapsedTime = currentTime - expectedUpdateTime
            // Subtracts this update's lateness from the frame delay. A delay of 100, an expected
            // time of 1000 and a current time of 1030 give 70, so the next expected time is 1100
            // and lateness does not build up across frames.
            val delay = max(0L, frame.delay - elapsedTime)
            if (!stopped)
                sendEmptyMessageDelayed(UPDATE_FRAME, delay)
            expectedUpdateTime = currentTime + delay
        }

        profiler.logElapsedTime("UPDATE_FRAME frame_idx=${image.currentFrameIndex}")
        profiler.logMemoryUsageDifference("SET_LIVE_IMAGE frame_idx=${image.currentFrameIndex}")
    }

    fun setLiveImage(liveImage: LiveImage) {
        clear()
        sendMessage(obtainMessage(SET_LIVE_IMAGE, liveImage))
    }

    fun startAnimation() {
        stopped = false
        sendEmptyMessage(UPDATE_FRAME)
        expectedUpdateTime = System.currentTimeMillis()
    }

    fun stopAnimation() {
        stopped = true
        removeMessages(SET_LIVE_IMAGE)
        removeMessages(UPDATE_FRAME)
    }

    fun clear() {
        frameCount = 0
        stopped = true
        removeMessages(SET_LIVE_IMAGE)
        removeMessages(UPDATE_FRAME)
        sendEmptyMessage(CLEAR_LIVE_IMAGE)
    }

    companion object {
        private const val TAG = "LiveImageHandler"

        private const val SET_LIVE_IMAGE = 100
        private const val UPDATE_FRAME = 101
        private const val CLEAR_LIVE_IMAGE = 102
    }
}
