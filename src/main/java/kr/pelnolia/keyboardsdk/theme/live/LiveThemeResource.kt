/*
 * Serves decoded live images for a theme through a LiveImageLoader, keeping recent results in an
 * LRU cache (one entry until resize) and reporting to a single Callback. A cache hit notifies the
 * callback at once with fromCache true and returns an already-finished future; a miss goes to the
 * loader, whose onLiveImageLoaded caches the image and notifies with fromCache false.
 */
package kr.pelnolia.keyboardsdk.theme.live

import android.util.LruCache

import java.io.File
import java.util.concurrent.Future

class LiveThemeResource : LiveImageLoader.Callback {

  private var loader: LiveImageLoader
  val cache = LruCache<Int, LiveImage>(1)
  var callback: Callback? = null
  var isFinite = false
    set(value) {
      field = value
      // A finite theme does not ask the loader for a full load.
      loader.recommendFullLoad = !value
    }

  init {
    loader = LiveImageLoader()
    loader.callback = this
  }

  fun load(file: File, source: Any = file): Future<LiveImage?> {
    // Lookups use file.hashCode() but onLiveImageLoaded stores under source.hashCode(), so a hit
    // needs the source to hash like the file, as the default does.
    return cache[file.hashCode()]
      ?.let {
        callback?.onLiveImageReady(source, it, true)
        SimpleFutureImpl(it)
      }
      ?: loader.load(file, source)
  }

  @Suppress("NAME_SHADOWING")
  fun clear() {
    loader.shutdown()
    // The replacement loader must get the callback and the finite flag again, or results and load
    // mode would be lost after clear.
    loader = LiveImageLoader().also { loader ->
      loader.callback = this
      loader.recommendFullLoad = !isFinite
    }
  }

  override fun onError(source: Any, e: Exception) {
    callback?.onError(source, e)
  }

  override fun onLiveImageLoaded(source: Any, liveImage: LiveImage) {
    cache.put(source.hashCode(), liveImage)
    callback?.onLiveImageReady(source, liveImage, false)
  }

  fun resize(size: Int) {
    cache.resize(size)
  }

  interface Callback {
    fun onError(source: Any, e: Exception)
    fun onLiveImageReady(source: Any, liveImage: LiveImage, fromCache: Boolean)
  }
}
