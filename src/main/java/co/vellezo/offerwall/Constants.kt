package co.vellezo.offerwall

object Constants {
    /** The offerwall's API host and its support (inquiry) page. */
    class UrlInfo(val apiUrl: String, val supportUrl: String)

    val defaultUrlInfo = UrlInfo("https://offerwall.example/", "https://offerwall.example/support")
}
