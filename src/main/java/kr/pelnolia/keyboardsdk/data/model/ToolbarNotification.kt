/*
 * Holds a toolbar message with an optional tag, key, event and click callback, plus a display time
 * that defaults to 60000. Unlike the constructor, every factory overload requires a non-null tag.
 */
package kr.pelnolia.keyboardsdk.data.model

class ToolbarNotification(
    var message: String,
    var tag: String? = null,
    var timeDisplayed: Long = 60000L,
    var key: String? = null,
    var event: String? = null,
    var onNotiClick: (() -> Unit)? = null
) {
    companion object {
        /**
         * This overload leaves timeDisplayed at 60000 and onNotiClick null.
         */
        inline fun create(
            message: String, tag: String, key: String? = null, event: String? = null
        ): ToolbarNotification =
            ToolbarNotification(
                message = message,
                tag = tag,
                key = key,
                event = event,
            )

        /**
         * This is the only overload that sets timeDisplayed, and it leaves event and the callback
         * null.
         */
        inline fun create(message: String, tag: String, timeDisplayed: Long, key: String? = null)
            : ToolbarNotification = ToolbarNotification(message = message, tag = tag, timeDisplayed = timeDisplayed, key = key)

        /**
         * Because key has a default, callers can write create(msg, tag) { ... }, and noinline lets
         * the lambda be stored.
         */
        inline fun create(message: String, tag: String,key: String? = null, noinline onNotiClick: () -> Unit): ToolbarNotification
            = ToolbarNotification(
                message = message,
                tag = tag,
                onNotiClick = onNotiClick,
                key = key
            )
    }
}
