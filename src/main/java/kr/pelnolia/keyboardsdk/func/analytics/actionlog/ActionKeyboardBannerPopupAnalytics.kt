package kr.pelnolia.keyboardsdk.func.analytics.actionlog

import kr.pelnolia.keyboardsdk.func.analytics.keyboardAnalyst

/**
 * Popups are identified by their title, which is always sent under the "value" key.
 */
object ActionKeyboardBannerPopupAnalytics {

    // 로컬 팝업
    private const val KEYBOARD_USER_OPEN_BANNER_POPUP = "keyboard_user_open_banner_popup"
    private const val KEYBOARD_USER_NOTIFY_BANNER_POPUP = "keyboard_user_notify_banner_popup"
    private const val KEYBOARD_USER_CLOSE_BTN_CLICK = "keyboard_user_close_btn_click"
    private const val KEYBOARD_USER_SINGLE_BTN_CLICK = "keyboard_user_single_btn_click"
    private const val KEYBOARD_USER_IMAGE_CLICK = "keyboard_user_image_click"

    /**
     * 사용자 : 열린 팝업 넘버
     * title -> 팝업 넘버
     * itemName -> 클릭한 버튼 이름
     */
    fun onOpenBannerPopup(title: String, itemName:String) {
        // Only the open event also reports which button was clicked, as "item_name".
        keyboardAnalyst.logEvent(KEYBOARD_USER_OPEN_BANNER_POPUP, mapOf("value" to title,"item_name" to itemName))
    }


    /**
     * 사용자 : 팝업 넘버
     * title -> 팝업 넘버
     */
    fun onNotifyBannerPopup(title : String){
        keyboardAnalyst.logEvent(KEYBOARD_USER_NOTIFY_BANNER_POPUP, mapOf("value" to title))
    }


    /**
     * 사용자 : 팝업 넘버
     * title -> 팝업 넘버
     */
    fun onClickCloseBtn(title : String){
        keyboardAnalyst.logEvent(KEYBOARD_USER_CLOSE_BTN_CLICK, mapOf("value" to title))
    }

}
