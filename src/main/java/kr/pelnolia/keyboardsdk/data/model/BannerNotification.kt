/*
 * Holds a banner's title, body, image URL, button label, click target and optional key, each of
 * which stays mutable after creation.
 */
package kr.pelnolia.keyboardsdk.data.model

data class BannerNotification(
    var title: String,
    var body: String,
    var imageUrl: String,
    var button:String,
    var onClick: String,
    var key: String?
) {

    companion object {
        /**
         * Every argument defaults to an empty string, or to null for key, so callers pass only the
         * fields they need.
         */
        inline fun create(
            title: String = "",
            body: String = "",
            imageUrl: String = "",
            button: String = "",
            onClick: String="",
            key: String? = null
        ): BannerNotification = BannerNotification(
            title = title,
            body = body,
            imageUrl = imageUrl,
            button = button,
            onClick = onClick,
            key = key
        )
    }
}
