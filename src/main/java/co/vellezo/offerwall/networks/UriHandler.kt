package co.vellezo.offerwall.networks

import co.vellezo.offerwall.VellezoInternal

/** A landing URL given relative to the offerwall host is made absolute; absolute ones are kept. */
object UriHandler {
    fun resolveUrl(url: String): String =
        if (url.contains("://")) url else VellezoInternal.urlInfo.apiUrl + url.trimStart('/')
}
