/*
 * Supplies the drawable and display title for each listed toolbar icon type, keyed by
 * ToolbarIcon.Type. Both maps are rebuilt on every call, so each call loads every drawable and
 * string again through the given Context. Titles come from getString and therefore follow that
 * Context's current locale. mapOf keeps insertion order, so iterating a map follows the order
 * listed here, and that order differs between the two maps.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon

internal object ToolbarIcons {

    /**
     * Values are nullable because ContextCompat.getDrawable may return null. Looking up a type
     * that is not listed also gives null, so a caller cannot tell a missing entry from a missing
     * drawable.
     */
    fun getIcons(context: Context): Map<ToolbarIcon.Type, Drawable?> = mapOf(
            ToolbarIcon.Type.MENU to ContextCompat.getDrawable(context, R.drawable.ic_topbar_logo),
            ToolbarIcon.Type.STICKER to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_stickers),
            ToolbarIcon.Type.EMOJI to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_emoji),
            ToolbarIcon.Type.TEXT_EMOJI to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_textemoji),
            ToolbarIcon.Type.CLIPBOARD to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_clipboard),
            ToolbarIcon.Type.AUTO_TEXT to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_boilerplate),
            ToolbarIcon.Type.LIVETHEME to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_send),
            ToolbarIcon.Type.VOICEINPUT to ContextCompat.getDrawable(context, R.drawable.ic_kbd_alluse_mic),
            ToolbarIcon.Type.FB_MESSENGER to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_facebook_messenger),
            ToolbarIcon.Type.KAKAOTALK to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_kakao),
            ToolbarIcon.Type.FACEBOOK to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_facebook),
            ToolbarIcon.Type.INSTAGRAM to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_instagram),
            ToolbarIcon.Type.TWITTER to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_twitter),
            ToolbarIcon.Type.YOUTUBE to ContextCompat.getDrawable(context, R.drawable.ic_toolbar_youtube)
    )

    /**
     * Holds 13 entries against the 14 in getIcons. MENU has an icon but no entry here, so getting
     * its title yields null rather than a string.
     */
    fun getTitles(context: Context): Map<ToolbarIcon.Type, String> = mapOf(
            ToolbarIcon.Type.EMOJI to context.getString(R.string.toolbar_emoji_title),
            ToolbarIcon.Type.STICKER to context.getString(R.string.toolbar_sticker_title),
            ToolbarIcon.Type.TEXT_EMOJI to context.getString(R.string.toolbar_text_emoji_title),
            ToolbarIcon.Type.CLIPBOARD to context.getString(R.string.toolbar_clipboard_title),
            ToolbarIcon.Type.AUTO_TEXT to context.getString(R.string.toolbar_autotext_title),
            ToolbarIcon.Type.LIVETHEME to context.getString(R.string.toolbar_livetheme_title),
            ToolbarIcon.Type.VOICEINPUT to context.getString(R.string.voiceinput_title),
            ToolbarIcon.Type.FB_MESSENGER to context.getString(R.string.setting_keyboard_toolbar_icon_fb_messenger),
            ToolbarIcon.Type.KAKAOTALK to context.getString(R.string.setting_keyboard_toolbar_icon_kakao),
            ToolbarIcon.Type.FACEBOOK to context.getString(R.string.setting_keyboard_toolbar_icon_fb),
            ToolbarIcon.Type.INSTAGRAM to context.getString(R.string.setting_keyboard_toolbar_icon_instagram),
            ToolbarIcon.Type.TWITTER to context.getString(R.string.setting_keyboard_toolbar_icon_twitter),
            ToolbarIcon.Type.YOUTUBE to context.getString(R.string.setting_keyboard_toolbar_icon_youtube)
    )
}
