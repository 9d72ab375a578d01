/*
 * Shows a web page in a WebView together with an ad. The intent extras supply the start URL, a
 * JWT, a title flag and an age flag. initView reads the extras, installs the WebView clients and
 * the JavaScript bridge, and then routes the start URL: intent URLs start another app, URLs with
 * the user placeholder need a login, remote-config external hosts open outside, and all other URLs
 * load in place. Links tapped later go through shouldOverrideUrlLoading, which routes them in a
 * similar way. The page host recorded at each page start is shared with the bridge, so the bridge
 * hands out the JWT and runs actions only while that host equals the start URL's host.
 */
package kr.pelnolia.playkeyboard.application

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import helpers.CommonHelpers
import app.migration.callbacks.WebViewInitListener
import app.migration.callbacks.WebViewProcessErrorHandler
import app.migration.callbacks.WebViewProcessInitDialogTask
import app.migration.callbacks.WebViewProcessThemeResponseHandler
import app.migration.callbacks.WebViewProcessUrlDialogTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityWebViewWithAdBinding
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.UserUtil
import kr.pelnolia.playkeyboard.util.WebViewUtil
import java.net.URISyntaxException
import org.json.JSONArray

class WebViewProcessActivity : BaseBindActivity<ActivityWebViewWithAdBinding>(R.layout.activity_web_view_with_ad) {

    override fun getToolbarId(): Int = R.id.toolbar
    private var url = ""
    /**
     * An empty token makes the bridge use the theme call without auth.
     */
    private var jwtToken = ""
    @Volatile private var currentPageHost: String? = null
    private var hideCenterTitle = false
    /**
     * Stays true when the intent has no extras. If extras exist but lack the key, getBoolean
     * returns false and ads are requested as child-directed.
     */
    private var overRemarketingAge = true

    var simpleDialog: SimpleDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        simpleDialog?.dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back walks the WebView history first; the default handling runs only when there is no
        // earlier page.
        return if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack()

            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back. Every item returns true, so each selection counts as
        // consumed.
        if (item.itemId == android.R.id.home) {
            if (binding.wvWebView.canGoBack()) {
                binding.wvWebView.goBack()
            }
            else {
                onBackPressed()
            }
        }

        return true
    }

    // Host patterns from remote config that are opened outside the in-app browser
    private val externalDomains by lazy {
        // Parsed once, on first use, and the config value must be JSON array text or JSONArray
        // throws. Each entry is a regex that may match anywhere within a host.
        FirebaseRCUtils.toStringList(
                JSONArray(
                    FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.INAPP_BROWSER_EXTERNAL_DOMAINS)
                )
        )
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
        }

        binding.wvWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // Extras are read before the clients and the bridge are installed, because the start URL,
        // token and flags that they use come from here.
        intent.extras?.let {
            url = it.getString("url").orEmpty()
            jwtToken = it.getString("jwtToken").orEmpty()
            hideCenterTitle = it.getBoolean("hideCenterTitle")
            overRemarketingAge = it.getBoolean("isOverRemarketingAge")
        }

        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                binding.pbWebView.progress = newProgress
            }
        }

        @Suppress("DEPRECATION")
        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if (!hideCenterTitle) {
                    view?.let {
                        binding.titleText.text = it.title
                    }
                }

                AnimationHelper.fadeOut(binding.pbWebView, 400, 0)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A null URL, or one with no host, stores null, which makes isTrustedPage false
                // until the next page start.
                currentPageHost = url?.let { Uri.parse(it).host }
            }

            // Every path returns true, so the WebView never navigates on its own: each URL is
            // passed to loadUrl, handed to an action or opened outside. Branches are tried in
            // order, so a URL that has both the share marker and the placeholder takes only the
            // share branch.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    if (it.contains("intent://share.keyboard.example")) {
                        // Keeps the text after the fixed prefix up to the first ampersand. For
                        // example, a tail of "theme&src=1" gives "theme" as the action.
                        val parsed = it.split("https://keyboard.example/")[1].split("&")[0]
                        PlayInAppActionHandler.handleAction(this@WebViewProcessActivity, parsed)
                    }
                    else if (it.contains("{{user}}")) {
                        // The placeholder is filled with the signed-in user's id
                        if (UserUtil.isLoggedIn()) {
                            val profile = UserUtil.userProfile
                            // Replaces every occurrence. For userId 42, "...?u={{user}}" becomes
                            // "...?u=42".
                            val nextUrl = it.replace("{{user}}", profile.userId)

                            view?.loadUrl(nextUrl)
                            binding.pbWebView.setVisibility(View.VISIBLE)
                        }
                        else {
                            // When logged out, the task is posted to the UI thread and the tapped
                            // link itself is not loaded.
                            this@WebViewProcessActivity.runOnUiThread(WebViewProcessInitDialogTask(this@WebViewProcessActivity))
                        }
                    }
                    else if (URLUtil.isNetworkUrl(it) && externalDomains.none { domain ->
                                Uri.parse(it).host?.let { host -> Regex(domain).containsMatchIn(host) } == true
                            }) {
                        // Reached only for http or https URLs whose host matches no external
                        // pattern. A URL without a host matches none of them, so it loads here
                        // too.
                        view?.loadUrl(it)
                        binding.pbWebView.setVisibility(View.VISIBLE)
                    }
                    else {
                        // tel:, mailto:, market:, intent: links and the remote-config external hosts open in the app that takes them
                        WebViewUtil.openOutside(binding.wvWebView, it)
                    }
                }

                return true
            }
        }

        binding.wvWebView.addJavascriptInterface((object : WebViewBridge {
            @JavascriptInterface
            override fun doneActionBrandTheme(themeId: String) {
                // Ignored unless the current page is on the start URL's host.
                if (!isTrustedPage()) return
                if (jwtToken.isEmpty()) {
                    RxNetworkHelper.getClient().registerThemeBrand(themeId)
                }
                else {
                    // The request runs on the io scheduler. The result or error arrives on the
                    // main thread at handlers that hold this activity, and the subscription is
                    // kept in autoDisposable.
                    val disposable = RxNetworkHelper.getClient().registerThemeBrandWithAuth(jwtToken, themeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(WebViewProcessThemeResponseHandler(this@WebViewProcessActivity, themeId), WebViewProcessErrorHandler(this@WebViewProcessActivity))
                    autoDisposable.add(disposable)
                }
            }

            @JavascriptInterface
            override fun event(event: String) {
                if (!isTrustedPage()) return
                PlayInAppActionHandler.handleAction(this@WebViewProcessActivity, event)
            }

            @JavascriptInterface
            override fun share(data: String) {
                // Opens the system chooser with the page-supplied text as plain-text EXTRA_TEXT.
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, data)
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.share_chooser_title)))
            }

            @JavascriptInterface
            override fun refreshCash() {
                CommonHelpers.postRefreshCashEvent(false, 1, RxBus)
            }

            @JavascriptInterface
            override fun getUserToken(): String {
                // Pages on other hosts get an empty string, the same value any page gets when no
                // token was passed.
                return if (isTrustedPage()) jwtToken else ""
            }
        }), "WebViewBridge")

        binding.wvWebView.settings.setAppCacheEnabled(true)
        binding.wvWebView.run {
            // WebView has its own url property, so take the activity's explicitly
            val url = this@WebViewProcessActivity.url
            val uri = Uri.parse(url)

            // Routes the start URL much as link taps are routed, except that intent URLs are
            // started here and external hosts open through ACTION_VIEW.
            if (uri.scheme == "intent") {
                try {
                    // Intent.parseUri throws URISyntaxException on malformed text, which is caught
                    // below. The WebView loads nothing in this branch.
                    WebViewUtil.startOrFallBack(this, Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                } catch (e: URISyntaxException) {
                    // a malformed intent URL opens nothing
                }
            }
            else if (url.contains("{{user}}")) {
                if (UserUtil.isLoggedIn()) {
                    val profile = UserUtil.userProfile
                    val nextUrl = url.replace("{{user}}", profile.userId)

                    loadUrl(nextUrl)
                    binding.pbWebView.setVisibility(View.VISIBLE)
                }
                else {
                    // Same placeholder rule as for link taps, but a different task is posted when
                    // logged out, and nothing is loaded.
                    this@WebViewProcessActivity.runOnUiThread(WebViewProcessUrlDialogTask(this@WebViewProcessActivity))
                }
            }
            else {
                val host = uri.host

                // A null host, for example from an empty start URL, skips the external check and
                // falls through to loadUrl.
                if (host != null &&
                        externalDomains.any {
                            Regex(it).containsMatchIn(host)
                        }) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // NEW_TASK starts the viewer in its own task. This activity does not finish
                    // here.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                else {
                    loadUrl(url)
                    binding.pbWebView.setVisibility(View.VISIBLE)

                    // If the WebView can already go back, the first toolbar menu item gets the
                    // back icon, so the menu must have at least one item.
                    if (binding.wvWebView.canGoBack()) {
                        toolbar.menu.getItem(0)
                            .setIcon(kr.pelnolia.keyboardsdk.R.drawable.ic_nav_back)
                    }
                }
            }
        }

        val adView = findViewById<AdView>(R.id.adView)
        val configBuilder = RequestConfiguration.Builder()
        // The configuration is set before initialize and loadAd, so the ad request carries it.
        // Users under the remarketing age are tagged child-directed and limited to G-rated ads.
        if (overRemarketingAge) {
            configBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        }
        else {
            configBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            configBuilder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }
        MobileAds.setRequestConfiguration(configBuilder.build())
        MobileAds.initialize(this, WebViewInitListener.INSTANCE)
        adView.loadAd(AdRequest.Builder().build())
    }

    // Only the host of the page this activity was opened with may use the bridge
    private fun isTrustedPage(): Boolean {
        // Returns false if no page has started. For example, after starting on host H, a page on H
        // gives true, and a redirect to another host gives false until navigation returns to H.
        val host = currentPageHost ?: return false
        return host == Uri.parse(url).host
    }

    interface WebViewBridge {
        @JavascriptInterface
        fun doneActionBrandTheme(themeId: String)

        @JavascriptInterface
        fun event(event: String)

        @JavascriptInterface
        fun getUserToken(): String

        @JavascriptInterface
        fun refreshCash()

        @JavascriptInterface
        fun share(data: String)
    }
}
