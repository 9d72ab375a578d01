/*
 * Shows a web page in a WebView, taking its start URL, an optional token and a title flag from
 * intent extras read in initView. Those extras must be read before the first load, because
 * isTrustedUrl compares every later link against the host of that start URL. Links on the same
 * host stay in the WebView. Other links go to outside apps, and links from popup windows go to the
 * dialer, the mail app or a new instance of this activity. Page scripts call back into the app
 * through the WebViewBridge interface, for theme registration, sharing, in-app actions and a cash
 * refresh event.
 */
package kr.pelnolia.playkeyboard.application

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dordavel.channel.plugin.android.activity.webview.WebViewAttachmentModule

import helpers.CommonHelpers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import io.reactivex.schedulers.Schedulers

import app.migration.callbacks.CloseDialogRunnable
import app.migration.callbacks.ThemeEventConsumer
import app.migration.callbacks.WebViewDialogRunnable
import app.migration.callbacks.WebViewErrorConsumer

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityWebViewBinding
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.UserUtil

class ChannelIOWebViewActivity : BaseBindActivity<ActivityWebViewBinding>(R.layout.activity_web_view) {
    /**
     * When true, onPageFinished leaves the toolbar title unchanged instead of copying the page
     * title into it.
     */
    private var hideCenterTitle = false
    /**
     * Dismissed in onDestroy, so a dialog still showing is closed along with the activity.
     */
    var dialog: SimpleDialog? = null
    private val attachmentModule = WebViewAttachmentModule()
    /**
     * Start URL from the extras; its host is also the reference host for isTrustedUrl, so it must
     * be set before any link is checked.
     */
    private var url = ""
    /**
     * Empty means no token was passed, which decides which registration call doneActionBrandTheme
     * makes.
     */
    private var jwtToken = ""

    override fun onDestroy() {
        super.onDestroy()

        dialog?.dismiss()
    }

    private fun isTrustedUrl(target: String): Boolean {
        val trustedHost = Uri.parse(url).host ?: return false
        return Uri.parse(target).host == trustedHost
    }

    interface WebViewBridge {
        @JavascriptInterface
        fun doneActionBrandTheme(themeId: String)

        @JavascriptInterface
        fun share(data: String)

        @JavascriptInterface
        fun event(event: String)

        @JavascriptInterface
        fun refreshCash()
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    /**
     * Back first walks the WebView history, and falls through to the default handling only when
     * there is no earlier page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.wvWebView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
        }

        binding.wvWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        // Missing extras keep the defaults: empty strings, and false for hideCenterTitle, since
        // getBoolean returns false when the key is absent.
        intent.extras?.run {
            url = getString("url") ?: ""
            jwtToken = getString("jwtToken") ?: ""
            hideCenterTitle = getBoolean("hideCenterTitle")
        }

        binding.wvWebView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.pbWebView.progress = newProgress
            }

            // The child WebView is handed to the caller through the WebViewTransport in resultMsg,
            // and sendToTarget completes the hand-off. Its client then decides where each URL the
            // popup asks for goes. Because that client always returns true, the child never loads
            // a page itself.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                val newWebView = WebView(this@ChannelIOWebViewActivity)
                view?.addView(newWebView)
                val transport = resultMsg?.obj as? WebView.WebViewTransport
                transport?.webView = newWebView
                resultMsg?.sendToTarget()

                // Links opened from a popup window go to dialer, mail app or a new activity
                newWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        when {
                            url.startsWith("tel:") -> {
                                Intent(Intent.ACTION_DIAL, Uri.parse(url)).apply {
                                    startActivity(this)
                                }
                            }

                            url.startsWith("mailto:") -> {
                                Intent(Intent.ACTION_SENDTO, Uri.parse(url)).apply {
                                    startActivity(this)
                                }
                            }

                            else -> {
                                if (isTrustedUrl(url)) {
                                    // Only the url extra is passed, so the new instance starts
                                    // with an empty jwtToken and shows the page title.
                                    Intent(view.context, ChannelIOWebViewActivity::class.java).apply {
                                        putExtra("url", url)
                                        startActivity(this)
                                    }
                                } else {
                                    // runCatching swallows the failure when no installed app can
                                    // handle the URL.
                                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                                }
                            }
                        }
                        return true
                    }
                }

                return true
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                return true
            }
        }

        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // The progress bar is faded out once a page finishes and made visible again wherever
            // this activity starts a new load.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if (hideCenterTitle.not()) {
                    view?.run {
                        binding.titleText.text = title
                    }
                }

                AnimationHelper.fadeOut(binding.pbWebView, 400, 0)
            }

            // Always returns true, so the WebView never follows a link by itself; only the
            // explicit loadUrl calls below load pages. Cases are tested in order, so a URL
            // containing both the share host and {{user}} is treated as a share link.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.run {
                    when {
                        contains("intent://share.plkey.app") -> {
                            val shareUrl = split("https://plkey.app/")[1].split("&")[0]
                            PlayInAppActionHandler.handleAction(this@ChannelIOWebViewActivity, shareUrl)
                        }

                        contains("{{user}}") -> {
                            if (UserUtil.isLoggedIn()) {
                                val finalUrl = replace("{{user}}", UserUtil.userProfile.userId)
                                view?.run {
                                    loadUrl(finalUrl)
                                }
                                binding.pbWebView.visibility = View.VISIBLE
                            } else {
                                runOnUiThread(
                                    WebViewDialogRunnable(
                                        this@ChannelIOWebViewActivity
                                    )
                                )
                            }
                        }

                        else -> {
                            // Same-host links load in place; any other host is sent to an outside
                            // app through ACTION_VIEW.
                            if (isTrustedUrl(this)) {
                                view?.loadUrl(this)
                                binding.pbWebView.visibility = View.VISIBLE
                            } else {
                                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this))) }
                            }
                        }
                    }
                }

                return true
            }
        }

        // Bridge methods are called on a WebView background thread rather than the main thread,
        // which is why the authenticated result below is observed on the main thread.
        binding.wvWebView.addJavascriptInterface(object : WebViewBridge {
            @JavascriptInterface
            override fun doneActionBrandTheme(themeId: String) {
                if (jwtToken.isEmpty()) {
                    RxNetworkHelper.getClient().registerThemeBrand(themeId)
                } else {
                    RxNetworkHelper.getClient().registerThemeBrandWithAuth(jwtToken, themeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ThemeEventConsumer(
                                this@ChannelIOWebViewActivity,
                                themeId
                            ), WebViewErrorConsumer(this@ChannelIOWebViewActivity)
                        ).apply {
                            // Kept in the base class's autoDisposable container together with the
                            // activity's other subscriptions.
                            addTo(autoDisposable)
                        }
                }
            }

            @JavascriptInterface
            override fun event(event: String) {
                // The page's event string is passed unchanged to the same handler that share links
                // use.
                PlayInAppActionHandler.handleAction(this@ChannelIOWebViewActivity, event)
            }

            @JavascriptInterface
            override fun share(data: String) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, data)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.send_to)))
            }

            @JavascriptInterface
            override fun refreshCash() {
                CommonHelpers.postRefreshCashEvent(false, 1, RxBus)
            }
        }, "WebViewBridge")

        binding.wvWebView.settings.setAppCacheEnabled(true)

        // The start URL follows the same cases as shouldOverrideUrlLoading, but without a trust
        // check, since it defines the trusted host. When the user is logged out, it uses
        // CloseDialogRunnable instead of WebViewDialogRunnable.
        url.run {
            when {
                contains("intent://share.plkey.app") -> {
                    val shareUrl = split("https://plkey.app/")[1].split("&")[0]
                    PlayInAppActionHandler.handleAction(this@ChannelIOWebViewActivity, shareUrl)
                }

                contains("{{user}}") -> {
                    if (UserUtil.isLoggedIn()) {
                        val finalUrl = replace("{{user}}", UserUtil.userProfile.userId)
                        binding.wvWebView.loadUrl(finalUrl)
                    } else {
                        runOnUiThread(
                            CloseDialogRunnable(
                                this@ChannelIOWebViewActivity
                            )
                        )
                    }
                }

                else -> {
                    binding.wvWebView.loadUrl(url)
                }
            }
        }
    }
}
