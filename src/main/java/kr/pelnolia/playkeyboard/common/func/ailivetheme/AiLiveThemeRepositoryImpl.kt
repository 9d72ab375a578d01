/*
 * Runs the live-theme download action on an RxJava IO thread, holding at most one subscription,
 * and deletes the model and vocab files kept under filesDir/ai. downloadModel cancels any held
 * subscription before it subscribes again. When the action completes, it reloads the keyboard
 * service preferences on the main thread. saveUrlToFile streams a URL into a file and swaps a
 * fixed host prefix for the admin server URL when one is set.
 */
package kr.pelnolia.playkeyboard.common.func.ailivetheme

import android.content.Context

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import app.aitheme.AiLiveThemeDownloadAction
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference

class AiLiveThemeRepositoryImpl(context: Context) :
    AiLiveThemeRepository {
    val settingPreference = SettingPreference.getInstance(context)

    override fun deleteCachedFiles() {
        if (modelFile.exists()) modelFile.delete()
        if (vocabFile.exists()) vocabFile.delete()
    }

    /**
     * A non-null value is what makes cancelDownload dispose it, clear the ready flag and return
     * true.
     */
    private var downloadDisposable: Disposable? = null

    override fun downloadModel() {
        // Cancelling first keeps a single subscription. If one existed, this also clears the ready
        // flag and reloads preferences before the new run starts.
        cancelDownload()

        downloadDisposable =
            Completable.fromAction(AiLiveThemeDownloadAction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { PlayKeyboardService.reloadPreferences() }
    }

    override fun cancelDownload(): Boolean {
        if (downloadDisposable != null) {
            settingPreference.isAiLiveThemeReady = false
            downloadDisposable?.dispose()
            downloadDisposable = null
            PlayKeyboardService.reloadPreferences()
            return true
        }
        return false
    }

    @Throws(IOException::class)
    fun saveUrlToFile(url: String, file: File) {
        // Creates the missing ai directory so that FileOutputStream can open the file.
        if (file.parentFile?.exists() == false) file.parentFile?.mkdirs()
        // If adminServerUrl is empty, ifEmpty yields the same prefix and the URL stays unchanged.
        // The use blocks close both streams even when copyTo throws IOException.
        URL(url.replace("https://s3.themes.example/", kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(kr.pelnolia.playkeyboard.application.PlayApplication.instance).adminServerUrl.ifEmpty { "https://s3.themes.example/" })).openStream().use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
        file.absolutePath
    }

    val modelFile = File(context.filesDir, "ai/android.pt")
    val vocabFile = File(context.filesDir, "ai/vocab.txt")
}
