package co.vellezo.offerwall

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity

/**
 * vellezo:// links: "offerwall" opens the list, or an ad's detail when an "id" is given; "inappbrowser" opens
 * its "url" in the SDK's web page. Other links give null (the caller falls back to ACTION_VIEW).
 */
internal object VellezoUriParser {
    fun parse(context: Context, uri: Uri): Intent? = parseIntent(context, uri)

    fun parseData(context: Context, uri: Uri): Intent? = parseIntent(context, uri)

    /** An http(s) detail page opens in the SDK's detail web view, with the deeplink kept as an extra. */
    fun parseDetailIntent(context: Context, uri: Uri, deeplink: String?, extras: Map<*, *>?): Intent? =
        parseIntent(context, uri) ?: if (uri.scheme == "http" || uri.scheme == "https")
            Intent(context, VellezoInternal.detailWebViewActivityClass).putExtra("url", uri.toString()).putExtra("deeplink", deeplink) else null

    fun parseIntent(context: Context, uri: Uri): Intent? {
        if (uri.scheme != "vellezo") return null
        return when (uri.host) {
            "offerwall" -> uri.getQueryParameter("id")?.let { Intent(context, OfwDetailActivity::class.java).putExtra("AD_ID", it.toInt()) }
                ?: Intent(context, OfwListActivity::class.java)
            "inappbrowser" -> Intent(context, VellezoInternal.supportActivityClass)
                .putExtra("url", uri.getQueryParameter("url")).putExtra("title", uri.getQueryParameter("title"))
            else -> null
        }
    }
}
