package kr.pelnolia.keyboardsdk.func.analytics.actionlog

import kr.pelnolia.keyboardsdk.func.analytics.keyboardAnalyst

/**
 * Every call goes through the shared keyboardAnalyst, so events from admin users are never sent
 * while the keyboard service is running.
 */
object ActionKeyboardAnalytics {

    //툴바 아이템
    private const val KEYBOARD_USER_TOOLBAR_ITEM_CLICK = "keyboard_user_toolbar_item_click"
    private const val KEYBOARD_USER_TOOLBAR_ITEM_VIEW = "keyboard_user_toolbar_item_view"
    private const val KEYBOARD_USER_STORE_CLICK = "keyboard_user_store_click"
    private const val KEYBOARD_USER_SETTING_CLICK = "keyboard_user_setting_click"
    private const val KEYBOARD_USER_MY_THEME_CLICK = "keyboard_user_my_theme_click"
    private const val KEYBOARD_USER_LANG_SETTING_CLICK = "keyboard_user_lang_setting_click"
    private const val KEYBOARD_USER_TOOLBAR_TO_NOTI_CLICK =
        "keyboard_user_toolbar_to_noti_click" // 알림센터 진입

    //자주하는말
    private const val KEYBOARD_USER_FREQUENT_SEND =
        "keyboard_user_frequent_send" // 자주하는말 아이템 선택
    private const val KEYBOARD_USER_FREQUENT_EDIT_CLICK =
        "keyboard_user_frequent_edit_click" // 자주하는말 편집

    //만료된 테마
    private const val KEYBOARD_THEME_EXPIRED_DIALOG_STORE_CLICK =
        "user_theme_expired_dialog_store_click" // StoreClick
    private const val KEYBOARD_THEME_EXPIRED_DIALOG_USE_CLICK =
        "user_theme_expired_dialog_use_click" // UseClick
    /**
     * The three expired-theme event strings start with "user_" rather than "keyboard_". Changing
     * any of these strings starts a new event in reports instead of continuing the old one.
     */
    private const val KEYBOARD_USER_FREE_USE_EXPIRED = "user_theme_free_use_expired" // FreeUseExpired

    //스탬프
    private const val KEYBOARD_USER_STICKER_MORE_CLICK =
        "keyboard_user_sticker_more_click" // 스탬프 더보기 아이템
    private const val KEYBOARD_USER_STICKER_STORE_CLICK =
        "keyboard_user_sticker_store_click" // 스탬프 상점 진입

    // ads
    private const val KEYBOARD_USER_REASON_ADS_CLICK = "user_reason_ads_click"
    private const val KEYBOARD_USER_REASON_ADS_REQUEST_CLICK = "user_reason_ads_request_click"
    private const val KEYBOARD_USER_REASON_ADS_BUY_THEME_CLICK = "user_reason_ads_buy_theme_click"

    /**
     * 사용자 : 광고 노출 시 액션
     * value -> 광고가 어디에서 노출되는지
     * themeId -> 선택한 테마(무료사용 기간이 지난)아이디
     */
    fun onClickReasonAdsClick(value: String, themeId: String) {
        // Per the doc above, "value" carries where the ad was shown and "theme_id" carries the
        // theme whose free period has ended.
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_REASON_ADS_CLICK, mapOf(
                "value" to value, "theme_id" to themeId
            )
        )
    }


    fun onClickReasonAdsRequestClick(themeId: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_REASON_ADS_REQUEST_CLICK, mapOf(
                "theme_id" to themeId
            )
        )
    }

    /**
     * 사용자 : MY theme 클릭 액션
     */
    fun onClickMyTheme(
    ) {
        // No parameters are attached, so the event carries its name only.
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_MY_THEME_CLICK
        )
    }

    /**
     * 사용자 : 알림센터 클릭
     */
    fun onClickUserToolbarToNoti(
    ) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_TOOLBAR_TO_NOTI_CLICK
        )
    }

    /**
     * 사용자 : 스토어 클릭
     */
    fun onClickStore() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_STORE_CLICK
        )
    }

    /**
     * 사용자 : 설정 클릭
     */
    fun onClickSettings() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_SETTING_CLICK
        )
    }

    /**
     * 사용자 : 언어설정 클릭
     */
    fun onClickUserLangSettingClick() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_LANG_SETTING_CLICK
        )
    }

    /**
     * 사용자 : 툴바에서 아이템 뷰
     * itemId -> 어떤 아이템인지
     */
    fun onViewToolbarItem(
        itemId: String
    ) {
        // Views and clicks use the same "item_id" key, so one toolbar item's views and clicks line
        // up under one parameter.
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_TOOLBAR_ITEM_VIEW, mapOf(
                "item_id" to itemId,
            )
        )
    }


    /**
     * 사용자 : 툴바에서 아이템 클릭
     * itemId -> 어떤 아이템을 눌렀는지
     */
    fun onClickToolbarItem(
        itemId: String
    ) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_TOOLBAR_ITEM_CLICK, mapOf(
                "item_id" to itemId,
            )
        )
    }


    /**
     * 사용자 : 자주하는 말 클릭
     */
    fun onClickFrequentText(
    ) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_FREQUENT_SEND
        )
    }

    /**
     * 사용자 : 자주 하는 식 편집
     */
    fun onClickFrequentEdit(
    ) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_FREQUENT_EDIT_CLICK
        )
    }

    /**
     * [만료된 테마]
     */
    /*
    사진보기를 눌렀을 때
     */
    fun onClickExpiredDialogStore(
        themeId: String
    ) {


        // These two expired-dialog events send the id under "themeId", whereas the other theme
        // events here use "theme_id".
        keyboardAnalyst.logEvent(
            KEYBOARD_THEME_EXPIRED_DIALOG_STORE_CLICK, mapOf(
                "themeId" to themeId
            )
        )
    }

    /*
    사용하기를 눌렀을 때
     */
    fun onClickExpiredDialogUse(
        themeId: String
    ) {
        keyboardAnalyst.logEvent(
            KEYBOARD_THEME_EXPIRED_DIALOG_USE_CLICK, mapOf("themeId" to themeId)
        )
    }

    /*
    무료사용기간이 끝난 테마를 만났을 때
     */
    fun onExpiredFreeUse(value: String, themeId: String) {
        // Uses the same "value" and "theme_id" keys as onClickReasonAdsClick.
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_FREE_USE_EXPIRED, mapOf(
                "value" to value, "theme_id" to themeId
            )
        )
    }

    /**
     * 스티커 더보기를 눌렀을 때
     */
    fun onClickStickerMore() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_STICKER_MORE_CLICK
        )
    }

    /**
     * 스티커 스토어를 눌렀을 때
     */
    fun onClickStickerStore() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_STICKER_STORE_CLICK
        )
    }

    /**
     * 테마 구매 시
     */
    fun onClickReasonAdsBuyThemeClick(themeId: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_REASON_ADS_BUY_THEME_CLICK, mapOf(
                "theme_id" to themeId
            )
        )
    }
}
