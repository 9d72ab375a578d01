/*
 * Sets Firebase Analytics user properties for the current user. Each setter writes one fixed
 * property key, and every value is sent as a string.
 */
package kr.pelnolia.playkeyboard.common.func.analysis

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object UserProperty {

    /**
     * 성별 설정
     */
    fun setGender(gender: String?) {
        // The nullable gender is passed through as is, and a null value removes the property in
        // Firebase.
        Firebase.analytics.setUserProperty("gender", gender)
        "성별: " + gender
    }

    /**
     * 생일 설정
     */
    fun setBirth(birth: String?) {
        Firebase.analytics.setUserProperty("birth", birth)
        "생일: " + birth
    }

    /**
     * 캔디 현황 설정
     */
    fun setCandyStatus(candy: Int) {
        // The count is sent as its decimal string, so 12 becomes "12".
        Firebase.analytics.setUserProperty("candy_status", candy.toString())
    }

    /**
     * 젬(재화) 보유현황 설정
     */
    fun setGemStatus(gem: Int) {
        Firebase.analytics.setUserProperty("gem_status", gem.toString())
        "보유젬: " + gem
    }

    /**
     * 로그인 여부 설정
     */
    fun setLoggedIn(loggedIn: Boolean) {
        // The Boolean is sent as the string "true" or "false".
        Firebase.analytics.setUserProperty("is_logged_in", loggedIn.toString())
        "로그인여부: " + loggedIn
    }

    /**
     * 알림수신동의 설정
     */
    fun setMarketingNotiEnabled(enabled: Boolean) {
        Firebase.analytics.setUserProperty("marketing_noti_enabled", enabled.toString())
        "마케팅수신동의 변경: " + enabled
    }
}
