/*
 * Wraps Firebase Remote Config: fetch installs the bundled defaults and asks for the served
 * values, and the getters look up a parameter by its enum key. Reads return the active values, so
 * until an activation completes, callers see the defaults.
 */
package kr.pelnolia.playkeyboard.util

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kr.pelnolia.playkeyboard.R
import org.json.JSONArray

/**
 * The app's Remote Config parameters, read on every call. The keyboard's own parameters are in
 * kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils.
 */
object FirebaseRCUtils {

    /**
     * Each constant holds the parameter name looked up in Remote Config, and the getters take only
     * these constants.
     */
    enum class Parameters(val key: String) {
        AFTER_THEME_BUY_TOOLBAR_NOTIFY("after_theme_buy_toolbar_notify"),
        BRAND_THEME_CS_REPORT_GOOGLE_FORM("brand_theme_cs_report_google_form"),
        CHARGE_STATION_SHOP_NAME("charge_station_shop_name"),
        EMAIL_LOGIN_FIND_PASSWORD_LINK_EN("email_login_find_password_link_en"),
        EMAIL_LOGIN_FIND_PASSWORD_LINK_KO("email_login_find_password_link_ko"),
        EVENT_PAGE_WEBVIEW_ENABLED("event_page_webview_enabled"),
        INAPP_BROWSER_EXTERNAL_DOMAINS("inapp_browser_external_domains"),
        INDEX_PREFERENCES("index_preferences"),
        IS_NBT_VISIBLE("is_nbt_visible"),
        KAKAO_TEMPLATE_REQUEST_GIFT("kakao_template_request_gift"),
        KAKAO_TEMPLATE_SEND_GIFT("kakao_template_send_gift"),
        NUX_MOTION_STICKER_ENABLE("nux_motion_sticker_enable"),
        NUX_SUPPORTED_LANGUAGES("nux_supported_languages"),
        NUX_TUTORIAL_KEYWORDS("nux_tutorial_keywords"),
        REPLACE_FAQ_TO_CHANNELIO("replace_faq_to_channelio"),
        SHARE_METHOD("share_method"),
        THEME_INFO_CHANNELIO_ENABLED("theme_info_channelio_enabled"),
        THEME_KEYWORDS("theme_keywords"),
        WORD_SUGGESTION_ENABLED_DEFAULT("word_suggestion_enabled_default"),
    }

    /** Sets the in-app defaults, then fetches and activates the served values. */
    fun fetch() {
        // Neither call is awaited, so fetch returns at once, and values read just after it may
        // still be the defaults or earlier activated ones.
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        Firebase.remoteConfig.fetchAndActivate()
    }

    /**
     * Nothing is cached here, so every read reflects the latest activation.
     */
    fun getString(parameters: Parameters): String = Firebase.remoteConfig.getString(parameters.key)

    fun getBoolean(parameters: Parameters): Boolean = Firebase.remoteConfig.getBoolean(parameters.key)

    fun eventPageWebViewEnabled(): Boolean = getBoolean(Parameters.EVENT_PAGE_WEBVIEW_ENABLED)

    /**
     * Copies the array's strings in index order: ["a","b"] gives [a, b], and an empty array gives
     * an empty list.
     */
    fun toStringList(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }
}
