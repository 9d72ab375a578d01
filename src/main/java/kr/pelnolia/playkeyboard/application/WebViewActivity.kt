/*
 * Runs an in-app browser: reads the start URL, a token and a title flag from the intent extras,
 * sets up the WebView, and then routes the start URL. An intent: URL goes to
 * WebViewUtil.startOrFallBack. A {{user}} placeholder is replaced with the logged-in user id, or a
 * dialog is shown when no user is logged in. A host that matches a remote-config pattern opens in
 * an external viewer, and any other URL loads here. The WebViewClient routes every later
 * navigation the same way and records each page's host in currentPageHost. isTrustedPage compares
 * that host with the start URL's host before getUserToken, doneActionBrandTheme and event act. The
 * back key steps through WebView history before falling back to the default handling.
 */
package kr.pelnolia.playkeyboard.application

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.migration.callbacks.WebViewErrorHandler
import app.migration.callbacks.WebViewInitDialogTask
import app.migration.callbacks.WebViewThemeResponseHandler
import app.migration.callbacks.WebViewUrlDialogTask
import helpers.CommonHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityWebViewBinding
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.UserUtil
import kr.pelnolia.playkeyboard.util.WebViewUtil
import java.net.URISyntaxException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WebViewActivity : BaseBindActivity<ActivityWebViewBinding>(R.layout.activity_web_view) {

    /**
     * When true, onPageFinished leaves titleText unchanged; it is read from the "hideCenterTitle"
     * extra and is false when the extra is absent.
     */
    var hideCenterTitle = false
    /**
     * Any dialog held here is dismissed in onDestroy.
     */
    var dialog: SimpleDialog? = null
    /**
     * Start URL from the "url" extra, empty when missing; isTrustedPage reads its host, so it must
     * keep holding the start URL rather than later navigations.
     */
    var url = ""
    /**
     * Token from the "jwtToken" extra; when it is empty, getUserToken returns "" and
     * doneActionBrandTheme takes the unauthenticated call.
     */
    var userToken = ""
    @Volatile private var currentPageHost: String? = null
    /**
     * Parsed once, on first use, from a remote-config JSON array string; an invalid string makes
     * the JSONArray constructor throw at that first use. Each entry is a regex matched anywhere in
     * a host, so the pattern "example\.com" matches host "m.example.com".
     */
    private val externalDomains: List<String> by lazy {
        FirebaseRCUtils.toStringList(
            JSONArray(
                FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.INAPP_BROWSER_EXTERNAL_DOMAINS)
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    /**
     * Back walks WebView history while any exists; only on the first page does the key reach the
     * superclass.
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
        val settings = binding.wvWebView.settings
        // JavaScript must be on for the page to reach the WebViewBridge object added below.
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        // Every load goes to the network and ignores the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.wvWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        // Extras are read before any client is installed or URL loaded; missing strings become ""
        // and a missing boolean becomes false.
        intent.extras?.let { data ->
            url = data.getString("url").orEmpty()
            userToken = data.getString("jwtToken").orEmpty()
            hideCenterTitle = data.getBoolean("hideCenterTitle")
        }

        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The page's 0–100 load progress drives the bar directly.
                binding.pbWebView.progress = newProgress
            }
        }

        binding.wvWebView.webViewClient = object : WebViewClient() {

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { singleUrl ->
                    if (singleUrl.contains("intent://share.sample-keyboard.example")) {
                        val rawTo = singleUrl.split("https://sample-keyboard.example/")[1]
                        PlayInAppActionHandler.handleAction(
                            context = this@WebViewActivity,
                            event = rawTo.split("&")[0]
                        )
                    } else {
                        // For a logged-out user the link is dropped and WebViewInitDialogTask
                        // runs. Otherwise the user id is substituted, so "/u/{{user}}" with id 42
                        // becomes "/u/42".
                        if (singleUrl.contains("{{user}}")) {
                            if (UserUtil.isLoggedIn().not()) {
                                runOnUiThread(WebViewInitDialogTask(this@WebViewActivity))
                            } else {
                                val replacedUrl = singleUrl.replace(
                                    "{{user}}",
                                    UserUtil.userProfile.userId
                                )
                                view?.loadUrl(replacedUrl)
                                binding.pbWebView.visibility = View.VISIBLE
                            }
                        } else if (URLUtil.isNetworkUrl(singleUrl) && externalDomains.none {
                                Uri.parse(singleUrl).host?.contains(it.toRegex()) == true
                            }) {
                            view?.loadUrl(singleUrl)
                            binding.pbWebView.visibility = View.VISIBLE
                        } else {
                            // tel:, mailto:, market:, intent: links and the remote-config external hosts open in the app that takes them
                            WebViewUtil.openOutside(binding.wvWebView, singleUrl)
                        }
                    }
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The host is recorded as each page starts, so bridge checks follow redirects and
                // in-page navigation to other hosts.
                currentPageHost = url?.let { Uri.parse(it).host }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The toolbar title follows the loaded page's title unless hideCenterTitle was
                // set.
                if (hideCenterTitle.not()) {
                    view?.let { webView ->
                        binding.titleText.text = webView.title
                    }
                }
                AnimationHelper.fadeOut(binding.pbWebView, 400, 0)
            }
        }

        // The object is exposed to page JavaScript as window.WebViewBridge, and WebView invokes
        // its methods off the main thread.
        binding.wvWebView.addJavascriptInterface(object : WebViewBridge {
            @JavascriptInterface
            override fun getUserToken(): String {
                // A page on any host other than the start URL's gets "" instead of the token.
                return if (isTrustedPage()) userToken else ""
            }

            @JavascriptInterface
            override fun doneActionBrandTheme(themeId: String) {
                if (!isTrustedPage()) return
                // With no token, the unauthenticated request is called. With a token, the
                // authenticated request runs on the io scheduler, and its response and error
                // handlers run on the main thread.
                if (userToken.isEmpty()) {
                    RxNetworkHelper.getClient().registerThemeBrand(themeId)
                } else {
                    val disposable: Disposable = RxNetworkHelper.getClient()
                        .registerThemeBrandWithAuth(userToken, themeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            WebViewThemeResponseHandler(this@WebViewActivity, themeId),
                            WebViewErrorHandler(this@WebViewActivity)
                        )
                    // The subscription is kept in autoDisposable so it is not lost when this
                    // method returns.
                    autoDisposable.add(disposable)
                }
            }

            @JavascriptInterface
            override fun event(event: String) {
                if (!isTrustedPage()) return
                // The page's event string goes to the same handler that share links use.
                PlayInAppActionHandler.handleAction(
                    context = this@WebViewActivity,
                    event = event
                )
            }

            @JavascriptInterface
            override fun refreshCash() {
                CommonHelpers.postRefreshCashEvent(false, 1, RxBus)
            }

            @JavascriptInterface
            override fun firebaseEvent(eventName: String, jsonString: String) {
                // Parsing lives in the companion; invalid JSON throws JSONException, as the
                // interface declares.
                WebViewBridge.logFirebaseEvent(eventName, jsonString)
            }

            @JavascriptInterface
            override fun share(data: String) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, data)
                    type = "text/plain"
                }
                // The text is offered as plain text through a system chooser titled with
                // txt_share_to.
                val shareIntent = Intent.createChooser(sendIntent, resources.getText(R.string.txt_share_to))
                startActivity(shareIntent)
            }
        }, "WebViewBridge")

        binding.wvWebView.settings.setAppCacheEnabled(true)

        val webview = binding.wvWebView
        val currentUrl = this.url

        val uri = Uri.parse(currentUrl)

        // An intent: start URL is parsed with URI_INTENT_SCHEME and handed to startOrFallBack; the
        // WebView loads nothing in this branch, and a malformed URI is ignored.
        if (uri.scheme == "intent") {
            try {
                WebViewUtil.startOrFallBack(webview, Intent.parseUri(currentUrl, Intent.URI_INTENT_SCHEME))
            } catch (e: URISyntaxException) {
                // a malformed intent URL opens nothing
            }
        } else {
            // Same placeholder rule as for links, but a logged-out user gets WebViewUrlDialogTask
            // instead.
            if (currentUrl.contains("{{user}}")) {
                if (UserUtil.isLoggedIn()) {
                    val replacedUrl = currentUrl.replace("{{user}}", UserUtil.userProfile.userId)
                    webview.loadUrl(replacedUrl)
                    binding.pbWebView.visibility = View.VISIBLE
                } else {
                    runOnUiThread(WebViewUrlDialogTask(this@WebViewActivity))
                }
            } else {
                // Hosts matching one of the remote-config patterns are opened outside the app
                val isHasToOpenExternal = externalDomains.any {
                    uri.host?.contains(it.toRegex()) == true
                }
                if (isHasToOpenExternal) {
                    // A matching host opens through ACTION_VIEW in a new task, and this WebView
                    // loads nothing.
                    val urlIntent = Intent(Intent.ACTION_VIEW)
                    urlIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    urlIntent.data = Uri.parse(currentUrl)
                    startActivity(urlIntent)
                } else {
                    webview.loadUrl(currentUrl)
                    binding.pbWebView.visibility = View.VISIBLE
                }
            }
        }
    }

    // Only the host of the page this activity was opened with may use the bridge
    private fun isTrustedPage(): Boolean {
        // With no recorded host, for example before the first page starts, every guarded bridge
        // call is refused.
        val host = currentPageHost ?: return false
        // The match is exact string equality, so "m.example.com" does not match "example.com".
        return host == Uri.parse(url).host
    }

    /**
     * Declares the methods page JavaScript may call on the object registered in initView.
     */
    interface WebViewBridge {

        /**
         * Get user token string.
         */
        @JavascriptInterface
        fun getUserToken(): String

        /**
         * Done action brand theme.
         *
         * @param themeId themeId of Brand themes.
         */
        @JavascriptInterface
        fun doneActionBrandTheme(themeId: String)

        /**
         * Event.
         */
        @JavascriptInterface
        fun event(event: String)

        /**
         * Refresh cash.
         */
        @JavascriptInterface
        fun refreshCash()

        /**
         * Firebase event.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun firebaseEvent(eventName: String, jsonString: String)

        companion object {
            /** Logs the page's event with every top-level JSON field as an event parameter. */
            fun logFirebaseEvent(eventName: String, jsonString: String) {
                // For '{"a":1,"b":"x"}' the params are a=1 and b="x" in the order keys() yields;
                // nested objects stay JSONObject values, and bad JSON throws before anything is
                // logged.
                val jsonObject = JSONObject(jsonString)
                val params = LinkedHashMap<String, Any>()
                for (key in jsonObject.keys()) {
                    params[key] = jsonObject.get(key)
                }
                analyst.logEvent(eventName, params)
            }
        }

        /**
         * Share.
         *
         * 공유하기
         */
        @JavascriptInterface
        fun share(data: String)

    }

}
