/*
 * Plays a GIF from raw bytes by decoding one frame at a time with Glide's StandardGifDecoder,
 * keeping only the current frame. The constructor reads the data, records the frame count and
 * decodes the first frame, and it throws if there are no frames. Each skipToNext decodes the
 * following frame into currentFrame. After the last frame it rebuilds the decoder and starts over.
 * getFrame always throws.
 */
package kr.pelnolia.keyboardsdk.theme.live.gif

import com.bumptech.glide.gifdecoder.StandardGifDecoder
import kr.pelnolia.keyboardsdk.theme.live.LiveImage

class GifLiveImageStream(
    private val dataArray: ByteArray
) : LiveImage {

    private val provider = FlippingBitmapProvider()
    private var decoder: StandardGifDecoder? = null
    private var _frameCount: Int = 0
    private lateinit var _currentFrame: LiveImage.Frame


    override val currentFrame: LiveImage.Frame get() {
        return _currentFrame
    }

    override fun getFrame(idx: Int): LiveImage.Frame {
        throw UnsupportedOperationException("Streaming GIF doesn't support getFrame(int) method.")
    }

    override val frameCount: Int get() {
        return _frameCount
    }

    override var tag: Any? = null
    override var currentFrameIndex: Int = 0


    init {
        initialize()
        if (frameCount == 0) {
            throw IllegalStateException("GIF Image must have images more than 0.")
        }
    }

    private fun initialize() {
        decoder = StandardGifDecoder(provider)
        decoder?.let {
            it.read(dataArray)
            _frameCount = it.frameCount
            loadNextFrame()
        }
    }

    private fun loadNextFrame() {
        decoder?.run {
            advance()
            // If the decoder yields no frame, _currentFrame keeps its previous value; on the very
            // first load it stays uninitialized.
            val image = nextFrame ?: return
            val delay = nextDelay
            _currentFrame = LiveImage.Frame(image, delay)
        }
    }

    override fun release() {
        decoder?.clear()
        provider.dispose()
    }

    override fun skipToNext(): Int {
        // Restart decoding from the beginning when the last frame is reached
        if (currentFrameIndex + 1 == frameCount) {
            // With 5 frames, index 4 is the last one, so release clears the decoder and provider,
            // and initialize re-reads dataArray and decodes the first frame again.
            release()
            initialize()
        } else {
            loadNextFrame()
        }
        return super.skipToNext()
    }
}
