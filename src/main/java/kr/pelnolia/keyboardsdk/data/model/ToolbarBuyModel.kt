/*
 * Holds a message, an event flag and an optional click callback.
 */
package kr.pelnolia.keyboardsdk.data.model

class ToolbarBuyModel (
    var message: String,
    var isEvent: Boolean,
    var onBtnClick: (() -> Unit)? = null
) {
    companion object {
        /**
         * The callback is marked noinline because it is stored in a property rather than called
         * inline.
         */
        inline fun create(message: String, isEvent: Boolean, noinline onNotiClick: () -> Unit): ToolbarBuyModel
        = ToolbarBuyModel(
                message = message,
                isEvent = isEvent,
                onBtnClick = onNotiClick,
            )
    }
}
