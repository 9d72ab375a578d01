/*
 * Decodes GIF data or still bitmaps into LiveImage objects on a single background thread, so loads
 * run one at a time in submission order. Each load returns a Future that holds the image, or null
 * if decoding threw. It also reports to whichever callback is set when the task runs. Success is
 * posted to the thread that constructed the loader, while onError is called directly on the worker
 * thread. The source argument defaults to the input itself and only identifies the load in those
 * callbacks.
 */
package kr.pelnolia.keyboardsdk.theme.live

import android.graphics.BitmapFactory
import android.os.Handler

import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

import kr.pelnolia.keyboardsdk.theme.live.gif.GifLiveImageStream

class LiveImageLoader {

    interface Callback{
        fun onLiveImageLoaded(source: Any, image: LiveImage)
        fun onError(source: Any, e: Exception)
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val handler = Handler()

    var recommendFullLoad = false
    var callback: Callback? = null

    fun load(file: File, source: Any = file): Future<LiveImage?> {
        return executor.submit(Callable {
            try {
                // Only a lowercase "gif" extension takes the GIF path, and every other file is
                // decoded as one still bitmap. A null decode result fails BitmapLiveImage's
                // non-null parameter check and ends in onError.
                val liveImage = if (file.extension == "gif") {
                    GifLiveImageStream(file.readBytes())
                } else {
                    file.inputStream().use {
                        BitmapLiveImage(BitmapFactory.decodeStream(it))
                    }
                }
                callback?.let {
                    handler.post {
                        it.onLiveImageLoaded(source, liveImage)
                    }
                }
                liveImage
            } catch (e: Exception) {
                callback?.onError(source, e)
                null
            }

        })
    }

    /**
     * The stream is read but not closed by this loader, so closing it stays with the caller.
     */
    fun loadBitmap(inputStream: InputStream, source: Any = inputStream) : Future<LiveImage?> {
        return executor.submit(Callable {
            try {
                val liveImage = BitmapLiveImage(BitmapFactory.decodeStream(inputStream))
                callback?.let {
                    handler.post {
                        it.onLiveImageLoaded(source, liveImage)
                    }
                }
                liveImage
            } catch (e: Exception) {
                callback?.onError(source, e)
                null
            }
        })
    }

    fun loadGif(inputStream: InputStream, source: Any = inputStream) : Future<LiveImage?> {
        return executor.submit(Callable {
            try {
                val liveImage = GifLiveImageStream(inputStream.readBytes())
                callback?.let {
                    handler.post {
                        it.onLiveImageLoaded(source, liveImage)
                    }
                }
                liveImage
            } catch (e: Exception) {
                callback?.onError(source, e)
                null
            }

        })
    }

    fun loadGif(byteArray: ByteArray, source: Any = byteArray): Future<LiveImage?> {
        return executor.submit(Callable {
            try {
                val liveImage = GifLiveImageStream(byteArray)
                callback?.let {
                    handler.post {
                        it.onLiveImageLoaded(source, liveImage)
                    }
                }
                liveImage
            } catch (e: Exception) {
                callback?.onError(source, e)
                null
            }

        })
    }

    /**
     * Interrupts the running load and drops the queued ones, and the executor rejects any load
     * call made afterwards.
     */
    fun shutdown() {
        executor.shutdownNow()
    }
}
