/*
 * Reads and writes the keyboard's settings in a private SharedPreferences file named "setting".
 * Each setting is a property, or a get and set function pair, that returns a fixed default when
 * nothing is stored. Every write goes through one Editor created at construction and is applied at
 * once. Several pairs share one key and differ only in scale, such as a raw delay versus the same
 * delay in hundreds. Writing the theme expiration date also publishes it on a stream held in the
 * companion, and getInstance returns the one shared instance.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import org.json.JSONArray

/**
 * The constructor is private, so instances come only from getInstance in the companion.
 */
class SettingPreference private constructor(context: Context) {
    /**
     * Used to resolve string-resource defaults for shortcut and dotKeyPopupText. Because the
     * instance is cached, this is the context passed to the first getInstance call.
     */
    var context = context
    /**
     * Every getter reads from this one file, and asPrimitive dumps all of its entries.
     */
    val settingPref: SharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
    /**
     * One Editor is reused for every write. Each setter queues its change and calls apply(), which
     * updates the in-memory preferences immediately and writes to disk in the background.
     */
    private val settingEditor: SharedPreferences.Editor = settingPref.edit()

    /**
     * Read-only property that defaults to true until setFirstEmojiOpen stores a value; writes go
     * through that function.
     */
    val isFirstEmojiOpen: Boolean
        /**
         * 이모지 버튼 첫 클릭 여부 가져오기
         *
         * @return 설정시 true, 없을경우 true
         */
        get() = settingPref.getBoolean("first_emoji_open", true)

    /**
     * 이모지 버튼 첫 클릭 여부 설정하기
     *
     * @param openSet 첫클릭 여부
     */
    fun setFirstEmojiOpen(openSet: Boolean) {
        settingEditor.putBoolean("first_emoji_open", openSet)
        settingEditor.apply()
    }

    /**
     * Defaults to 1.0f when no value is stored.
     */
    var keyboardFontSizeScale: Float
        /**
         * 키보드 폰트 크기 보정값 가져오기
         *
         * @return 있을시 보정값, 없을시 1.0f *(기본값)*
         */
        get() = settingPref.getFloat("keyboard_font_size", 1.0f)
        set(value) {
            settingEditor.putFloat("keyboard_font_size", value)
            settingEditor.apply()
        }

    var isKeySoundEnabled: Boolean
        /**
         * 키보드 입력시 타건사운드 설정 값 가져오기
         *
         * @return 설정시 true, 없을경우 true
         */
        get() = settingPref.getBoolean("sound", true)
        set(soundCheck) {
            settingEditor.putBoolean("sound", soundCheck)
            settingEditor.apply()
        }

    var vibrationTime: Int
        /**
         * 진동 시간? 레벨? 값 가져오기
         *
         * @return 진동 타임값, 없을경우 10
         */
        get() = settingPref.getInt("vibration_level", 10)
        /**
         * 진동강도 설정
         *
         * @param vibrationSet 설정할 값 (10배로 저장)
         */
        set(vibrationSet) {
            settingEditor.putInt("vibration_level", vibrationSet * 10)
            settingEditor.apply()
        }

    var isHapticFeedback: Boolean
        /**
         * 키보드 입력시 햅틱피드백 설정값 가져오기
         *
         * @return 설정시 true, 없을시 false
         */
        get() = settingPref.getBoolean("vibrate_is_haptic", false)
        set(hapticFeedback) {
            settingEditor.putBoolean("vibrate_is_haptic", hapticFeedback)
            settingEditor.apply()
        }

    /**
     * The stored key is "swipe_language", although the property controls switching layouts by
     * swipe.
     */
    var swipeLayoutSwithchEnabled: Boolean
        /**
         * 스와이프로 다른 레이아웃 전환 설정값 가져오기
         *
         * @return 전환 설정시 true, 없을경우 false
         */
        get() = settingPref.getBoolean("swipe_language", false)
        set(swipeLanguage) {
            settingEditor.putBoolean("swipe_language", swipeLanguage)
            settingEditor.apply()
        }

    /**
     * Raw value of "long_delay", 300 when unset. longClickDelayTimeSetting reads the same key in
     * units of 100.
     */
    val longClickDelayTime: Int
        /**
         * 롱클릭 딜레이 타임? 가져오기
         *
         * @return 딜레이 설정값, 없을경우 300
         */
        get() = settingPref.getInt("long_delay", 300)

    /**
     * 롱클릭 딜레이 타임 설정
     *
     * @param settingTime 설정할 값
     */
    fun setLongClickDelayTime(settingTime: Int) {
        // Stores the value unscaled, unlike the longClickDelayTimeSetting setter.
        settingEditor.putInt("long_delay", settingTime)
        settingEditor.apply()
    }
    /**
     * 롱클릭 딜레이 타임 설정값 (100 단위)
     */
    var longClickDelayTimeSetting: Int
        //롱클릭 설정값 불러오기
        get() {
            // Integer division truncates, so 300 becomes 3 and 250 becomes 2. A raw value that is
            // not a multiple of 100 loses its remainder here.
            val value = settingPref.getInt("long_delay", 300)
            return value/100
        }
        set(value) {
            // For example, 5 stores 500, which longClickDelayTime then returns.
            settingEditor.putInt("long_delay", value * 100)
            settingEditor.apply()
        }

    var isShowingNumberKeysOnTopEnabled: Boolean
        /**
         * 영문 자판에서 제일 윗 상단 숫자 키 설정값 가져오기
         *
         * @return 설정시 true, 없을경우 true
         */
        get() = settingPref.getBoolean("top_num", true)
        set(topNumValue) {
            settingEditor.putBoolean("top_num", topNumValue)
            settingEditor.apply()
        }

    /**
     * Defaults to false, while the "top_num" setting above defaults to true.
     */
    var isShowingNumberKeysOnTopCJIEnabled: Boolean
        /**
         * 중일 자판에서 제일 윗 상단 숫자 키 설정값 가져오기
         *
         * @return 설정시 true, 없을경우 false
         */
        get() = settingPref.getBoolean("top_num_cji", false)
        set(topNumValue) {
            settingEditor.putBoolean("top_num_cji", topNumValue)
            settingEditor.apply()
        }

    /**
     * Defaults to 3 when unset, and the value is stored as given with no scaling.
     */
    var dragMovingVibrationTime: Int
        get() = settingPref.getInt("drag_cursor_vibration_level", 3)
        set(cursorTime) {
            settingEditor.putInt("drag_cursor_vibration_level", cursorTime)
            settingEditor.apply()
        }

    /**
     * Removing the key makes its getter fall back to its default again. For example, removing
     * "sound" makes isKeySoundEnabled return true. The key must match a stored name exactly.
     */
    fun initializeSinglePreference(key: String) {
        settingEditor.remove(key)
        settingEditor.apply()
    }

    //드래그 커서 이동 속도 get set
    var dragMovingSpeed: Float
        get() = settingPref.getFloat("drag_cursor_speed", 1.0f)
        /**
         * 드래그 커서 이동 속도 설정하기
         */
        set(cursorSpeed) {
            settingEditor.putFloat("drag_cursor_speed", cursorSpeed)
            settingEditor.apply()
            //Cursor 스피드 조절
        }
    /**
     * An integer view of dragMovingSpeed in tenths, backed by the same key.
     */
    var dragMovingSpeedSetting: Int
        /**
         * 드래그 커서 속도 수치값 반환
         *
         * @return 커서 스피드 값 *(speed * 10)*
         */
        get() {
            // 1.0f becomes 10, and toInt truncates toward zero, so anything below a tenth is
            // dropped.
            return (settingPref.getFloat("drag_cursor_speed", 1.0f) * 10).toInt()
        }
        set(value) {
            // Dividing by the float 10f keeps fractions, so 15 stores 1.5f.
            settingEditor.putFloat("drag_cursor_speed", value / 10f)
            settingEditor.apply()
        }

    /**
     * 모든 설정값 반환
     *
     * @param prefix 키 프리픽스
     * @return 프리픽스/키, 값 *(prefix, String.valueOf(value))*
     */
    fun asPrimitive(prefix: String): Map<String, String> {
       // SharedPreferences.all returns every stored entry of any type, and each value is turned
       // into text. For example, with prefix "s_" the stored entry sound=true becomes "s_sound" ->
       // "true". Keys never written are absent, so defaults are not included.
       return settingPref.all.mapValues {
            it.value.toString()
        }.mapKeys {
            prefix+it.key
       }
    }

    /**
     * Defaults to 0.5f, and soundLevelInt views the same key in tenths.
     */
    var soundLevel: Float
        get() = settingPref.getFloat("sound_level", 0.5f)
        /**
         * 키보드 클릭 사운드 볼륨 설정하기
         */
        set(value) {
            settingEditor.putFloat("sound_level", value)
            settingEditor.apply()
        }

    /**
     * 키보드 클릭 사운드 볼륨 설정값 가져오기
     *
     * @return 설정시 value * 10값, 없을시 5 *(기본값)*
     */
    var soundLevelInt: Int
        get() {
            // Goes through soundLevel, so the default 0.5f gives 5 and a stored 0.7f gives 7.
            return (soundLevel * 10).toInt()
        }
        set(value) {
            // For example, 7 stores 0.7f, which soundLevel then returns.
            settingEditor.putFloat("sound_level", value / 10f)
            settingEditor.apply()
        }

    /**
     * 커서 이동 설정값 가져오기
     *
     * @return 설정시 true, 없을시 false
     */
    var isMovingCursorOnDragEnabled: Boolean
        get() = settingPref.getBoolean("drag_cursor", false)
        /**
         * 커서 이동 설정값 갱신
         */
        set(cursor) {
            settingEditor.putBoolean("drag_cursor", cursor)
            settingEditor.apply()
        }

    var isEmojiSuggestionEnabled: Boolean
        /**
         * 이모지 추천 설정값 가져오기
         *
         * @return 설정시 true, 없을경우 true
         */
        get() = settingPref.getBoolean("emoji_suggestion", true)
        /**
         * 이모지 추천 설정
         *
         * @param change 설정할 값, true = 설정 / false = 미설정
         */
        set(change) {
            settingEditor.putBoolean("emoji_suggestion", change)
            settingEditor.apply()
        }

    /**
     * Falls back to the id of KeyboardTheme.DEFAULT_THEME_WHITE when unset. toString turns the
     * nullable result of getString into a non-null String.
     */
    val themeId: String
        /**
         * 키보드 테마 아이디 값 가져오기
         *
         * @return 테마값, 없을경우 white *(기본값)*
         */
        get() = settingPref.getString("theme_id", KeyboardTheme.DEFAULT_THEME_WHITE.id).toString()

    fun setThemeId(id: String) {
        settingEditor.putString("theme_id", id)
        settingEditor.apply()
    }

    var isAutoCapticalEnabled: Boolean
        /**
         * 자동 대문자 입력 설정값 가져오기
         *
         * @return 설정시 true, 없을경우 false
         */
        get() = settingPref.getBoolean("auto_capital", false)
        set(capticalOption) {
            settingEditor.putBoolean("auto_capital", capticalOption)
            settingEditor.apply()
        }

    /**
     * 단모음 연타 딜레이 시간(ms) 반환
     */
    fun getMonophthongDelayTime(): Long = settingPref.getLong("monophthong_interval_time", 300L)

    /**
     * Writes the same key that monophthongDelayTimeInt reads in hundreds.
     */
    fun setMonophthongDelayTime(value: Long) {
        settingEditor.putLong("monophthong_interval_time", value).apply()
    }

    /**
     * For example, a stored 300L reads as 3, and setting 4 stores 400L. The division truncates in
     * the same way as the long-click delay.
     */
    var monophthongDelayTimeInt: Int
        get() = (getMonophthongDelayTime().toInt() / 100)
        set(value) {
            settingEditor.putLong("monophthong_interval_time", (value * 100).toLong()).apply()
        }

    /**
     * Read-only; setTodayStampNotificationEnabled below writes it.
     */
    val isTodayStampNotificationEnabled: Boolean
        get() = settingPref.getBoolean("noti_today_stamp", true)

    /**
     * Read-only; setThemeWelcomeNotificationEnabled below writes it.
     */
    val isThemeWelcomeNotificationEnabled: Boolean
        get() = settingPref.getBoolean("noti_theme_welcome", true)

    /**
     * Stored as a string and defaults to "1".
     */
    var layout: String
        /**
         * 레이아웃 설정값 가져오기
         *
         * @return 설정값, 없을시 1
         */
        get() = settingPref.getString("layout", "1").toString()
        set(layout) {
            settingEditor.putString("layout", layout)
            settingEditor.apply()
        }

    var isFontBoldEnabled: Boolean
        /**
         * 키보드 글씨 굵게 설정값 가져오기
         *
         * @return 설정시 true, 없을경우 false *(기본값)*
         */
        get() = settingPref.getBoolean("font_bold", false)
        set(fontBold) {
            settingEditor.putBoolean("font_bold", fontBold)
            settingEditor.apply()
        }

    var isWordSuggestionEnabled: Boolean
        get() = settingPref.getBoolean("word_suggestion", false)
        set(suggestCheck) {
            settingEditor.putBoolean("word_suggestion", suggestCheck)
            settingEditor.apply()
        }

    var isClosingSentenceOnDoubleSpaceEnabled: Boolean
        get() = settingPref.getBoolean("spacebar_period", true)
        set(spaceCheck) {
            settingEditor.putBoolean("spacebar_period", spaceCheck)
            settingEditor.apply()
        }

    /**
     * When unset, the default is read from a string resource through the stored context on every
     * read, and it is not written back.
     */
    var shortcut: String
        get() = settingPref.getString("shortcut", context.getString(R.string.setting_keyboard_shortcut_one)).toString()
        set(value) {
            settingEditor.putString("shortcut", value)
            settingEditor.apply()
        }

    /**
     * The stored key is "shortcut_enabled", and it defaults to true.
     */
    var isToolboxEnabled: Boolean
        get() = settingPref.getBoolean("shortcut_enabled", true)
        set(enabled) {
            settingEditor.putBoolean("shortcut_enabled", enabled).apply()
        }

    /**
     * Defaults to the string "samsung" when unset.
     */
    var specialCharacterMode: String
        get() = settingPref.getString("special_char_mode", "samsung").toString()
        set(specialCharactersMode) {
            settingEditor.putString("special_char_mode", specialCharactersMode)
            settingEditor.apply()
        }
    var specialCharacterLayout: Int
        get() = settingPref.getInt("special_char_layout", 0)
        set(value) {
            settingEditor.putInt("special_char_layout", value)
            settingEditor.apply()
        }

    /**
     * Stores a list position, with 0 when unset.
     */
    var sound: Int
        get() = settingPref.getInt("sound_list_selected_item", 0)
        set(position) {
            settingEditor.putInt("sound_list_selected_item", position)
            settingEditor.apply()
        }

    var isShowingPopupCharactersOnKeyEnabled: Boolean
        get() = settingPref.getBoolean("sub_special", true)
        set(subSpecialValue) {
            settingEditor.putBoolean("sub_special", subSpecialValue)
            settingEditor.apply()
        }


    /**
     * The landscape height scale defaults to 1.0f and the landscape padding scale below defaults
     * to 0.0f.
     */
    var landscapeHeightScale: Float
        get() = settingPref.getFloat("height_landscape", 1.0f)
        set(value) {
            settingEditor.putFloat("height_landscape", value)
            settingEditor.apply()
        }


    var landscapePaddingScale: Float
        get() = settingPref.getFloat("width_landscape", 0.0f)
        set(value) {
            settingEditor.putFloat("width_landscape", value)
            settingEditor.apply()
        }


    /**
     * Same pattern for portrait, stored under the keys "height" and "width".
     */
    var portraitHeightScale: Float
        get() = settingPref.getFloat("height", 1.0f)
        set(value) {
            settingEditor.putFloat("height", value)
            settingEditor.apply()
        }


    var portraitPaddingScale: Float
        get() = settingPref.getFloat("width", 0.0f)
        set(value) {
            settingEditor.putFloat("width", value)
            settingEditor.apply()
        }

    /**
     * Read-only; setAutoTheme writes it.
     */
    val isAutoTheme: Boolean
        get() = settingPref.getBoolean("auto_theme", false)


    /**
     * Read-only; setAutotextPermissionGranted writes it.
     */
    val isAutotextPermissionGranted: Boolean
        get() = settingPref.getBoolean("autotext", false)

    /**
     * Each read parses the stored JSON array text into a new list, and the default "[]" gives an
     * empty list. Changing the returned list stores nothing; pass it to setBuyThemeListInPKMenu to
     * persist it.
     */
    val buyThemeListInPKMenu: ArrayList<String>
        get() {
            val buyThemeList = ArrayList<String>()
            val array = JSONArray(settingPref.getString("plkey_menu_buy_theme_list", "[]").toString())
            for (i in 0 until array.length()) {
                buyThemeList.add(array.optString(i))
            }
            return buyThemeList
        }

    fun setBuyThemeListInPKMenu(buyThemeList: ArrayList<String>) {
        // Elements are added in list order, so reading back gives the same order. The stored value
        // is JSON text such as ["a","b"].
        val array = JSONArray()
        for (element in buyThemeList) array.put(element)
        settingEditor.putString("plkey_menu_buy_theme_list", array.toString())
        settingEditor.apply()
    }

    /**
     * Until a key is stored, each read returns the current time in milliseconds as the default
     * without saving it, so successive reads give different values.
     */
    val profileImageCacheKey: String
        get() = settingPref.getString("profile_img_cache_key", System.currentTimeMillis().toString()).toString()

    fun setProfileImageCacheKey(cacheKey: String) {
        settingEditor.putString("profile_img_cache_key", cacheKey).apply()
    }

    /**
     * Defaults to "follow". The setter parameter is named themeId, but it holds whatever
     * navigation bar value is stored.
     */
    var navBarColor: String
        get() = settingPref.getString("nav_bar_color", "follow").toString()
        set(themeId) {
            settingEditor.putString("nav_bar_color", themeId)
            settingEditor.apply()
        }

    fun setAutoTheme(autoTheme: Boolean) {
        settingEditor.putBoolean("auto_theme", autoTheme)
        settingEditor.apply()
    }

    fun setAutotextPermissionGranted(granted: Boolean) {
        settingEditor.putBoolean("autotext", granted)
        settingEditor.apply()
    }

    fun setTodayStampNotificationEnabled(option: Boolean) {
        settingEditor.putBoolean("noti_today_stamp", option)
        settingEditor.apply()

    }

    fun setThemeWelcomeNotificationEnabled(option: Boolean) {
        settingEditor.putBoolean("noti_theme_welcome", option)
        settingEditor.apply()
    }

    var isKeyPreviewPopupEnabled: Boolean
        get() = settingPref.getBoolean("popup", true)
        set(popupCheck) {
            settingEditor.putBoolean("popup", popupCheck)
            settingEditor.apply()
        }

    var isKeyVibrationEnabled: Boolean
        get() = settingPref.getBoolean("vibration", true)
        set(vibrationCheck) {
            settingEditor.putBoolean("vibration", vibrationCheck)
            settingEditor.apply()
        }

    var swipeDown: Boolean
        get() = settingPref.getBoolean("swipe_down", false)
        set(swipeDownCheck) {
            settingEditor.putBoolean("swipe_down", swipeDownCheck)
            settingEditor.apply()
        }

    var isSmartWordSuggestionEnabled: Boolean
        get() = settingPref.getBoolean("smart_suggestion", true)
        set(smartCheck) {
            settingEditor.putBoolean("smart_suggestion", smartCheck)
            settingEditor.apply()
        }

    var isLowToolbarMode: Boolean
        get() = settingPref.getBoolean("toolbar_low", false)
        set(value) {
            settingEditor.putBoolean("toolbar_low", value)
                .apply()
        }

    var urlEnEnabled: Boolean
        get() = settingPref.getBoolean("url_en_enabled", false)
        set(value) {settingEditor.putBoolean("url_en_enabled", value).apply()}

    fun setPlkeyThemeLastRefresh(value: String) {
        settingEditor.putString("plkey_theme_last_refresh", value)
            .apply()
    }

    /**
     * Returns an empty string when nothing has been stored.
     */
    fun getPlkeyThemeLastRefresh(): String {
        return settingPref.getString("plkey_theme_last_refresh", "").toString()
    }

    fun setPlkeyThemeNeedToRefresh(value: Boolean) {
        settingEditor.putBoolean("plkey_theme_need_to_refresh", value)
            .apply()
    }

    fun isPlkeyThemeNeedToRefresh(): Boolean {
        return settingPref.getBoolean("plkey_theme_need_to_refresh", false)
    }

    fun setPlkeyThemeBadgeNeedToShow(value: Boolean) {
        settingEditor.putBoolean("plkey_theme_badge_need_to_show", value)
            .apply()
    }

    fun isPlkeyThemeBadgeNeedToShow(): Boolean {
        return settingPref.getBoolean("plkey_theme_badge_need_to_show", false)
    }

    fun setPlkeyMenuAnimCount(value: Int) {
        settingEditor.putInt("plkey_menu_anim_count", value)
            .apply()
    }

    fun getPlkeyMenuAnimCount(): Int {
        // When no count is stored, the default comes from FirebaseRCUtils.pkMenuAnimCount
        // converted to Int.
        return settingPref.getInt("plkey_menu_anim_count", FirebaseRCUtils.pkMenuAnimCount.toInt())
    }

    fun setPlkeyMenuLastAnim(value: Long) {
        settingEditor.putLong("plkey_menu_last_anim", value)
            .apply()
    }

    fun getPlkeyMenuLastAnim(): Long {
        // Returns 0 when no time has been stored.
        return settingPref.getLong("plkey_menu_last_anim", 0)
    }

    fun setClickMenu(isClicked: Boolean) {
        settingEditor.putBoolean("is_click_pk_menu", isClicked)
            .apply()
    }

    fun isClickMenu(): Boolean {
        // Returns false until setClickMenu(true) is called.
        return settingPref.getBoolean("is_click_pk_menu", false)
    }

    var isThemeFree: Boolean
        get() = settingPref.getBoolean("is_theme_free", false) || expiredDate != null
        set(value) {
            settingEditor.putBoolean("is_theme_free", value)
                .apply()
        }

    //////////////////////////////////////////////////
    //// 서버로 부터 쉐이크 데이터를 가져온 날짜 ////
    //////////////////////////////////////////////////
    var lastGetShakeDataFromServer: String
        get() = settingPref.getString("last_get_shake_date_from_server", "") ?: ""
        set(value) {
            // Stored as given, while the getter maps a missing or null value to an empty string.
            settingEditor.putString("last_get_shake_date_from_server", value)
                .apply()
        }

    //////////////////////////////
    //// 쉐이크 만료 시간 ////
    //////////////////////////////
    fun setExpireShakeTime(time: Long) {
        settingEditor.putLong("expire_shake_time", time)
            .apply()
    }

    fun getExpireShakeTime(): Long {
        // Returns 0 when no expiration time has been stored.
        return settingPref.getLong("expire_shake_time", 0)
    }

    //////////////////////////////////////
    //// 쿼티 단모음 입력 사용 여부 ////
    //////////////////////////////////////
    var qwertyMonophthongTypeInputEnabled: Boolean
        get() = settingPref.getBoolean("qwerty_monophthong_type_enabled", false)
        set(value) {
            settingEditor.putBoolean("qwerty_monophthong_type_enabled", value).apply()
        }

    //////////////////////////////////////
    //// 미리보기 중인 테마 아이디 ////
    //////////////////////////////////////
    fun setPreviewThemeId(id: String) {
        settingEditor.putString("preview_theme_id", id)
            .apply()
    }

    fun getPreviewThemeId(): String {
        // Returns an empty string when no preview theme id has been stored.
        return settingPref.getString("preview_theme_id", "").toString()
    }

    /**
     * Returns null when unset, and isThemeFree tests for exactly that.
     */
    var expiredDate: String?
        get() = settingPref.getString("theme_expired_date", null)
        set(expiredDate) {
            // Under the SharedPreferences contract, putting null removes the key, so expiredDate
            // reads null again and isThemeFree falls back to its flag.
            settingEditor.putString("theme_expired_date", expiredDate)
            settingEditor.apply()

            // Emits after apply(), so a subscriber reading expiredDate sees the new value. A null
            // date is emitted as an empty string.
            _themeExpirationDateChanged.onNext(expiredDate.orEmpty())
        }

    /**
     * Defaults to 0, and the expression-bodied setter writes and applies in one chain.
     */
    var lastAiLiveThemeFeedback: Long
        get() = settingPref.getLong("lab_ai_livetheme_last_feedback", 0)
        set(value) = settingEditor.putLong("lab_ai_livetheme_last_feedback", value).apply()

    var isAiLiveThemeReady: Boolean
        get() = settingPref.getBoolean("lab_ai_livetheme_ready", false)
        set(value) = settingEditor.putBoolean("lab_ai_livetheme_ready", value).apply()

    var isAiLiveThemeEnabled: Boolean
        get() = settingPref.getBoolean("lab_ai_livetheme", false)
        set(value) = settingEditor.putBoolean("lab_ai_livetheme", value).apply()

    //퀵메뉴 도트키 편집 모드 실행 여부
    var dotKeyEditModeRunning: Boolean
        get() = settingPref.getBoolean("dot_key_edit_running", false)
        set(value) = settingEditor.putBoolean("dot_key_edit_running", value).apply()

    /**
     * The key is uppercase, unlike the others, and the default comes from a string resource
     * through the stored context.
     */
    var dotKeyPopupText: String
        get() = settingPref.getString("DOT_KEY_POPUP_TEXT", context.getString(R.string.key_fullstop_popup_samsung)).toString()
        set(text) {
            settingEditor.putString("DOT_KEY_POPUP_TEXT", text)
            settingEditor.apply()
        }

    /**
     * Holds state shared by the whole process: the expiration-date stream and the cached instance.
     */
    companion object {
        // Subject to notify when theme expiration date changes
        private val _themeExpirationDateChanged = PublishSubject.create<String>()

        // Observable for theme expiration date changes
        val themeExpirationDateChanged: Observable<String>
            get() = _themeExpirationDateChanged

        /**
         * The cached instance keeps its context for as long as the class stays loaded, and the
         * annotation silences the lint warning about a static context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SettingPreference? = null
        /**
         * The first call builds the instance with the given context. Later calls return the same
         * instance and ignore their argument.
         */
        fun getInstance(context: Context): SettingPreference {
            if (instance == null) {
                instance = SettingPreference(context)
            }
            // The cast is non-null here because the branch above assigned the instance if it was
            // missing.
            return instance as SettingPreference
        }
    }
}
