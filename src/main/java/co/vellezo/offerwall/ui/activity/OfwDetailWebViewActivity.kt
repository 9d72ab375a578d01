/*
 * Fills the screen with a plain WebView, titles the activity from the "title" extra and loads the
 * "url" extra; without a url the page stays blank.
 */
package co.vellezo.offerwall.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import co.vellezo.offerwall.ui.base.BaseActivity

/** Shows the page of the "url" extra in a web view. */
open class OfwDetailWebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Keeps tapped links loading inside this WebView.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("title")?.let { title = it }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
