package kr.pelnolia.playkeyboard.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import android.webkit.WebView
import kr.pelnolia.playkeyboard.application.WebViewActivity
import java.net.URISyntaxException

/**
 * Opens a page in the app's WebViewActivity ("url" extra) with the user's token ("jwtToken" extra), as the
 * brand-theme page needs it. newTask is for callers holding a non-activity context.
 */
object WebViewUtil {
    fun openWebView(context: Context, url: String, newTask: Boolean = false) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url)
            .putExtra("jwtToken", UserUtil.userProfile.token)
            .apply { if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    }

    fun openUrl(context: Context, url: String) = openWebView(context, url)

    /** Starts the intent of a link; when no installed app takes it, its browser_fallback_url (a web address) loads in webView instead. */
    fun startOrFallBack(webView: WebView, intent: Intent) {
        try {
            webView.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.getStringExtra("browser_fallback_url")?.takeIf { URLUtil.isNetworkUrl(it) }?.let { webView.loadUrl(it) }
        }
    }

    /** Opens a page's link in the app that takes it, as a browser does (browsable, no fixed component or selector). */
    fun openOutside(webView: WebView, url: String) {
        try {
            startOrFallBack(webView, Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null
            })
        } catch (e: URISyntaxException) {
            // a malformed intent link opens nothing
        }
    }
}
