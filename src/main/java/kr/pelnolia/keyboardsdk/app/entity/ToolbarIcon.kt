/*
 * Models one toolbar icon whose kind is fixed but whose position and visibility can change;
 * toString gives e.g. "type: EMOJI, index: 3, isShown: true".
 */
package kr.pelnolia.keyboardsdk.app.entity

class ToolbarIcon (var index: Int, val type: Type, var isShown: Boolean) {
    enum class Type {
        CLIPBOARD, AUTO_TEXT, STICKER, TEXT_EMOJI, EMOJI
        , LIVETHEME, VOICEINPUT, FB_MESSENGER, KAKAOTALK, FACEBOOK
        , INSTAGRAM, TWITTER, YOUTUBE,
        MENU
    }

    override fun toString(): String {
        return StringBuilder()
                .append("type: ").append(type)
                .append(", index: ").append(index)
                .append(", isShown: ").append(isShown)
                .toString()
    }
}
