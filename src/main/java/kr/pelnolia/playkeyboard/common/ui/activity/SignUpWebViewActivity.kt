/*
 * Shows a web page, taken from the "url" extra, in a WebView with a progress bar and, unless
 * hidden, the page's title. Every link is loaded back into the same view, and the back key walks
 * the page history before leaving the activity. A JavaScript object named "WebViewBridge" lets the
 * page call showMessage with an email and password; that call broadcasts them as "SignUpSucceed"
 * to this app's own package and closes the activity.
 */
package kr.pelnolia.playkeyboard.common.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivityWebViewBinding
import kr.pelnolia.playkeyboard.util.AnimationHelper

class SignUpWebViewActivity : BaseBindActivity<ActivityWebViewBinding>(R.layout.activity_web_view) {
    /**
     * Without a "url" extra this stays "" and that empty string is what gets loaded.
     */
    var url: String = ""
    /**
     * Defaults to false when the extra is absent, so the title is shown.
     */
    var hideCenterTitle = false

    override fun getToolbarId(): Int = R.id.toolbar

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through page history first; only with no history left does default handling
        // run.
        return if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.wvWebView.settings.javaScriptEnabled = true
        binding.wvWebView.settings.useWideViewPort = true
        binding.wvWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.wvWebView.settings.domStorageEnabled = true
        binding.wvWebView.settings.allowContentAccess = true
        // Each load bypasses the HTTP cache and fetches from the network.
        binding.wvWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        intent.extras?.let {
            url = it.getString("url")?: ""
            hideCenterTitle = it.getBoolean("hideCenterTitle")
        }

        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar tracks the page's 0 to 100 load progress.
                binding.pbWebView.progress = newProgress
            }
        }

        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!hideCenterTitle && view != null) binding.titleText.text = view.title
                // Hidden after each page; onPageStarted makes the bar visible again for the next
                // load.
                AnimationHelper.fadeOut(binding.pbWebView, 400, 0)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.pbWebView.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Loading the url here and returning true keeps navigation inside this WebView; a
                // null url loads nothing.
                url?.let { view?.loadUrl(it) }
                return true
            }
        }

        // The page reaches this object through the global name "WebViewBridge"; its method runs on
        // a WebView background thread, not the main thread.
        binding.wvWebView.addJavascriptInterface(object : WebViewBridge {
            @JavascriptInterface
            override fun showMessage(email: String, password: String) {
                // setPackage limits delivery to receivers inside this app.
                sendBroadcast(
                    Intent("SignUpSucceed")
                        .setPackage(packageName)
                        .putExtra("email", email)
                        .putExtra("password", password)
                )
                finish()
            }
        }, "WebViewBridge")

        binding.wvWebView.settings.setAppCacheEnabled(true)
        binding.wvWebView.loadUrl(url)
    }

    interface WebViewBridge {
        @JavascriptInterface
        fun showMessage(email: String, password: String)
    }
}
