/*
 * Downloads theme packages and installs them, skipping the network when the theme is already
 * active or already on disk. Each entry point makes the same three-way choice: if the theme is
 * already selected, call back at once; if it is on disk, install it locally; otherwise get a
 * download ticket, fetch the file with it and pass the byte stream to the downloader. The
 * downloader reports back through the Listener callbacks. onStartDownloading and onFinish toggle
 * isDownloading, which blocks new posted requests, and onSuccess installs the theme and fires the
 * stored listener. Subscriptions go into the shared CompositeDisposable, and the latest one is
 * also kept for cancelDownload.
 */
package kr.pelnolia.keyboardsdk.theme

import android.content.Context
import android.os.Handler
import android.view.WindowManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.remote.repo.ThemeDownloadTicketResponse
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceThemeAnalytics
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.remote.NetworkHelper
import kr.pelnolia.keyboardsdk.ui.dialog.ErrorDialogGenerator
import kr.pelnolia.keyboardsdk.util.LiveThemeKeywordUtil
import kr.pelnolia.keyboardsdk.util.Locales
import kr.pelnolia.keyboardsdk.util.PlayAESCryptService
import kr.pelnolia.keyboardsdk.util.Toaster
import okhttp3.ResponseBody
import retrofit2.Response

class ThemeDownloadInstallManager(
    private val context: Context,
    private val compositeDisposable: CompositeDisposable
) : ThemeDownloader.Listener {
    /**
     * Holds only the most recent request's subscription. An earlier request that is still running
     * can only be disposed through compositeDisposable.
     */
    var disposable: Disposable? = null
    /**
     * Set true by onStartDownloading and false by onFinish, so it covers only the downloader
     * phase, not the ticket and file requests that come before it.
     */
    var isDownloading = false
    private val themeManager by lazy { PlayThemeManager(this.context) }
    private val settingPref by lazy { SettingPreference.getInstance(this.context) }
    private val downloader by lazy { ThemeDownloader(this) }
    /**
     * One slot shared by performDownloadAndInstall and performPreviewDownloadAndInstall. A later
     * call replaces it, so onSuccess invokes whichever listener was stored last.
     */
    private var listener: (() -> Unit)? = null

    /**
     * Disposing stops a network chain that is still pending; downloader.cancel handles a stream
     * already handed to the downloader.
     */
    fun cancelDownload(themeId: String) {
        disposable?.dispose()
        downloader.cancel(context, themeId)
    }

    /**
     * Nothing happens on cancel. isDownloading is cleared only in onFinish.
     */
    override fun onCancel(themeId: String) {
    }

    override fun onFailure(themeId: String, exception: Exception) {
        debugLogger.log("$TAG onFailure() $themeId")
    }

    override fun onFinish(themeId: String) {
        isDownloading = false
    }

    override fun onStartDownloading(themeId: String) {
        isDownloading = true
    }

    override fun onStartUnzipping(themeId: String) = Unit

    /**
     * Installs before invoking the listener, so the callback sees the theme installed. It logs the
     * same analytics event as the already-downloaded branch.
     */
    override fun onSuccess(themeId: String) {
        themeManager.install(themeId)
        ServiceThemeAnalytics.onUserThemeDownload(
            themeId,
            Locales.getCurrenctLocaleTag(context)
        )
        listener?.invoke()
    }

    /**
     * Without a token the anonymous ticket call is used and isSegatsuThemeDownload is ignored.
     * With a token, the flag chooses between the shared-custom ticket and the regular ticket.
     */
    fun performDownloadAndInstall(
        themeId: String,
        isSegatsuThemeDownload: Boolean,
        jwtToken: String = "",
        listener: (() -> Unit)
    ) {
        this.listener = listener

        // If the theme is already current, the listener runs synchronously, with no install or
        // analytics.
        if (settingPref.themeId == themeId) {
            listener()
        } else if (settingPref.themeId != themeId && KeyboardTheme.isDownloaded(themeId)) {
            // The theme is on disk but not active, so it is installed locally without any network
            // work.
            themeManager.install(themeId)
            ServiceThemeAnalytics.onUserThemeDownload(
                themeId,
                Locales.getCurrenctLocaleTag(context)
            )
            listener()
        } else {
            try {
                // Handler() binds to the calling thread's Looper, so this must be called from a
                // Looper thread. A zero delay defers the work to a later turn of that loop, and
                // isDownloading is checked at that point.
                Handler().postDelayed({
                    if (this.isDownloading) {
                        return@postDelayed
                    }
                    // The keyword download must emit before the ticket is requested; its result is
                    // not used afterwards.
                    val disposable =
                        LiveThemeKeywordUtil.downloadAndSave(context)
                            .flatMap {
                                if (jwtToken.isNotEmpty()) {
                                    if (isSegatsuThemeDownload) {
                                        NetworkHelper.getClient()
                                            .issueSharedCustomThemeDownloadTicket(jwtToken, themeId)
                                    } else {
                                        NetworkHelper.getClient()
                                            .issueThemeDownloadTicket(jwtToken, themeId)
                                    }
                                } else {
                                    NetworkHelper.getClient().issueThemeDownloadTicket(themeId)
                                }
                            }
                            .flatMap { response ->
                                // A refused ticket (no body) is passed on as its error response,
                                // so the code check below shows the server-failure dialog.
                                val body: ThemeDownloadTicketResponse = response.body()
                                    ?: return@flatMap Single.just(Response.error<ResponseBody>(response.errorBody()!!, response.raw()))
                                val ticket = body.ticket

                                NetworkHelper.getClient().downloadFileWithDynamicLink(ticket)
                            }

                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Only exactly 200 starts the download. For example, a 204 or 404
                                // goes to onServerFailed with that code.
                                val code = it.raw().code()
                                if (code == 200) {
                                    // The downloader consumes the stream and reports progress and
                                    // the outcome through the Listener methods above.
                                    downloader.download(context, themeId, it.body()!!.byteStream())
                                } else {
                                    ErrorDialogGenerator.getInstance(context).onServerFailed(code, false)
                                }
                            }, {
                                // Failures thrown inside the chain, such as network errors, show
                                // only a generic toast.
                                Toaster.toast(context, context.getString(R.string.fail_title))
                                it.localizedMessage?.let { message -> debugLogger.log(TAG, message) }
                            })

                    // Adding it to compositeDisposable ties it to the owner's lifetime, and the
                    // field keeps it reachable for cancelDownload.
                    compositeDisposable.add(disposable)
                    this.disposable = disposable
                }, 0)
            } catch (e: WindowManager.BadTokenException) {
                debugLogger.log(e)

            }
        }
    }

    /**
     * Uses the given link directly with no ticket step, does not check isDownloading and never
     * calls the stored listener. The branch checks run at call time, but install or download work
     * waits for subscription.
     */
    fun performNuxThemeDownloadAndInstall(themeId: String, downloadLink: String): Completable =
        if (settingPref.themeId == themeId) {
            Completable.complete()
        } else if (settingPref.themeId != themeId && KeyboardTheme.isDownloaded(themeId)) {
            // The local install runs on the io scheduler and completes right after install
            // returns.
            Completable.create {
                themeManager.install(themeId)
                it.onComplete()
            }.subscribeOn(Schedulers.io())
        } else {
            NetworkHelper.getClient().downloadFileWithDynamicLink(downloadLink)
                .flatMapCompletable {
                    // downloadSync blocks the io thread, so completion means the downloader has
                    // finished with the stream.
                    Completable.create { emitter ->
                        downloader.downloadSync(context, themeId, it.body()!!.byteStream())
                        emitter.onComplete()
                    }
                }
            .subscribeOn(Schedulers.io())
        }

    /**
     * Matches against the preview theme id instead of the selected theme and sends no analytics.
     */
    fun performPreviewDownloadAndInstall(themeId: String, listener: (() -> Unit)) {
        this@ThemeDownloadInstallManager.listener = listener

        if (settingPref.getPreviewThemeId() == themeId) {
            listener()
        } else if (settingPref.getPreviewThemeId() != themeId && KeyboardTheme.isDownloaded(themeId)) {
            themeManager.install(themeId)
            listener()
        } else {
            try {
                Handler().postDelayed({
                    if (this.isDownloading) {
                        return@postDelayed
                    }

                    // A fresh random key is made for each request. The current time is encrypted
                    // with it, and both the ciphertext and the key go with the ticket request.
                    val encryptKey = UUID.randomUUID().toString()
                    val aesTimestamp = System.currentTimeMillis().toString()
                    val encryptData = PlayAESCryptService(encryptKey).encrypt(aesTimestamp)

                    // Unlike the main download path, this chain explicitly subscribes on the io
                    // scheduler.
                    val disposable = NetworkHelper.getClient()
                        .issuePreviewDownloadTicket(themeId, encryptData, encryptKey)
                        .subscribeOn(Schedulers.io())
                        .flatMap { response ->
                            val body = response.body()
                            val ticket = body!!.ticket

                            NetworkHelper.getClient().downloadFileWithDynamicLink(ticket)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            val code = it.raw().code()
                            if (code == 200) {
                                downloader.download(context, themeId, it.body()!!.byteStream())
                            } else {
                                // Shows the server's own error message when the body can be
                                // parsed, and a generic server-error string otherwise.
                                val errResponse = NetworkHelper.parseErrorBody(it.errorBody())
                                val message = errResponse?.message
                                    ?: context.getString(R.string.toolbar_menu_server_error)
                                Toaster.toast(context, message)
                            }
                        }, { throwable ->
                            val message = context.getString(R.string.fail_title)
                            Toaster.toast(context, message)

                            throwable.localizedMessage?.let { debugLogger.log(TAG, it) }
                        })

                    compositeDisposable.add(disposable)
                    this.disposable = disposable
                }, 0)
            } catch (e: WindowManager.BadTokenException) {
                debugLogger.log(e)
            }
        }
    }

    companion object {
        /**
         * Used as the log prefix in onFailure and in both error handlers.
         */
        const val TAG = "ThemeDownloadManager"
    }
}
