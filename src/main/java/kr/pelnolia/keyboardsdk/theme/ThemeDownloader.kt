/*
 * Copies a theme archive from a caller-supplied stream into the app cache as
 * "<themeId>.download.zip", extracts it under files/theme/<themeId>, then deletes the archive.
 * download runs these steps in a GlobalScope coroutine and posts each listener callback to the
 * main dispatcher. downloadSync runs the same steps on the calling thread and calls the listener
 * directly. The task field holds the latest background job, so a new download or a cancel call can
 * stop it. Every run ends with onFinish after success, failure or cancel.
 */
package kr.pelnolia.keyboardsdk.theme

import android.content.Context
import android.os.Handler
import android.util.Log
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.zip.ZipInputStream

class ThemeDownloader(val listener: Listener?) {
  companion object {}

  interface Listener {
    fun onStartDownloading(themeId: String)
    fun onStartUnzipping(themeId: String)
    fun onSuccess(themeId: String)
    fun onFailure(
      themeId: String,
      exception: Exception,
    )
    fun onCancel(themeId: String)
    fun onFinish(themeId: String)
  }

  /**
   * Holds only the most recent background download; download replaces it after cancelling the old
   * one, and cancel stops it.
   */
  var task: Deferred<Any>? = null

  private fun saveFromStream(
    inputStream: InputStream,
    downloadFile: File,
  ) {
    // Copies in 4096-byte chunks and stops at the first read that returns zero or -1. The target
    // file is created or truncated, then closed by use.
    FileOutputStream(downloadFile).use { fileOutputStream ->
      val buffer = ByteArray(4096)
      var count: Int
      while ((inputStream.read(buffer).also { count = it }) > 0) {
        fileOutputStream.write(buffer, 0, count)
      }
    }
  }

  private fun unzip(
    archive: File,
    destinationFile: File,
  ) {
    // One buffer serves every entry, since each entry is read to its own end (-1) before nextEntry
    // moves on.
    val buffer = ByteArray(8192)

    @Suppress("SpellCheckingInspection")
    ZipInputStream(BufferedInputStream(FileInputStream(archive))).use { zipInputStream ->
      val destinationPath = destinationFile.canonicalPath
      while (true) {
        val zipEntry = zipInputStream.nextEntry ?: break
        val file = File(destinationFile, zipEntry.name)
        // Refuse entries that would be written outside the destination directory
        val entryPath = file.canonicalPath
        // Comparing canonical paths with a trailing separator rejects "../x", which resolves
        // beside the destination. It also rejects a sibling such as theme/abc2 when the
        // destination is theme/abc, because "theme/abc2" does not start with "theme/abc/".
        if (entryPath != destinationPath && !entryPath.startsWith(destinationPath + File.separator)) {
          throw IOException("Entry is outside of the target directory: ${zipEntry.name}")
        }
        // A directory entry creates itself, while a file entry creates its parent, so archives
        // without explicit directory entries still extract.
        val dir = if (zipEntry.isDirectory) file else file.parentFile
        if (!dir.isDirectory && !dir.mkdirs()) {
          throw FileNotFoundException("Failed to ensure directory: ${dir.absolutePath}")
        }
        if (zipEntry.isDirectory) {
          continue
        }

        FileOutputStream(file).use { fileOutputStream ->
          while (true) {
            val count = zipInputStream.read(buffer)
            if (count == -1) {
              break
            }
            fileOutputStream.write(buffer, 0, count)
          }
        }

        Log.d(TAG, "Download file: ${file.path}")
      }
    }
  }

  val TAG: String = "ThemeDownloader"

  fun cancel(
    context: Context,
    themeId: String,
  ) {
    if (task != null) {
      task?.cancel(CancellationException("Downloading task is cancelled"))
    }
    // Uses the same cache name as download and downloadSync, so a partly written archive is
    // removed.
    val file = File(context.cacheDir, "$themeId.download.zip")
    if (file.exists()) {
      file.delete()
    }
    // Handler() binds to the calling thread's Looper, so cancel needs a thread that has one, and
    // onFinish runs later on that thread.
    Handler().post {
      listener?.onFinish(themeId)
    }
  }

  fun download(
    context: Context,
    themeId: String,
    inputStream: InputStream,
  ) {
    if (task != null) task?.cancel()
    task =
      GlobalScope.async {
        val zipFile =
          File(
            context.cacheDir,
            "$themeId.download.zip",
          )
        val destinationFile = File(context.filesDir, "theme/$themeId")
        try {
          Log.d(TAG, "Start downloading liveTheme $themeId")
          launch(Dispatchers.Main) {
            listener?.onStartDownloading(themeId)
          }

          saveFromStream(inputStream, zipFile)
          Log.d(TAG, zipFile.path)

          launch(Dispatchers.Main) {
            listener?.onStartUnzipping(themeId)
          }

          unzip(zipFile, destinationFile)
          launch(Dispatchers.Main) { listener?.onSuccess(themeId) }
        } catch (e: InterruptedException) {
          launch(Dispatchers.Main) { listener?.onCancel(themeId) }
        } catch (e: Exception) {
          e.printStackTrace()
          launch(Dispatchers.Main) { listener?.onFailure(themeId, e) }
        } finally {
          // The archive is deleted whether extraction succeeded or failed, and onFinish is queued
          // on Main after the earlier callbacks.
          if (zipFile.exists()) zipFile.delete()
          async(Dispatchers.Main) {
            listener?.onFinish(themeId)
          }
        }
      }
  }

  /**
   * Blocks until extraction ends and never touches task, so cancel cannot stop it.
   */
  fun downloadSync(
    context: Context,
    themeId: String,
    inputStream: InputStream,
  ) {
    val zipFile =
      File(
        context.cacheDir,
        "$themeId.download.zip",
      )
    val destinationFile = File(context.filesDir, "theme/$themeId")
    try {
      Log.d(TAG, "Start downloading liveTheme $themeId")
      listener?.onStartDownloading(themeId)

      saveFromStream(inputStream, zipFile)
      Log.d(TAG, zipFile.path)

      listener?.onStartUnzipping(themeId)

      unzip(zipFile, destinationFile)
      listener?.onSuccess(themeId)
    } catch (e: InterruptedException) {
      listener?.onCancel(themeId)
    } catch (e: Exception) {
      e.printStackTrace()
      listener?.onFailure(themeId, e)
    } finally {
      if (zipFile.exists()) zipFile.delete()
      listener?.onFinish(themeId)
    }
  }
}
