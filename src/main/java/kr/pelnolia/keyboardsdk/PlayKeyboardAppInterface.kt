/*
 * Contract the keyboard uses to reach host-app features: login state, inquiry and profile screens,
 * usage reporting, theme status, the ad flag and config fetching.
 */
package kr.pelnolia.keyboardsdk

/**
 *  PlayKeyboard App 기능을 제공하는 Interface
 */
interface PlayKeyboardAppInterface {
    fun isLoggedIn(): Boolean
    fun openInquiry()
    fun openUserAgeGenderUpdate()
    fun sendKeyboardUsage(event: String, duration: Long, keyword: String?)
    fun updateThemeStatus()

    val showAdvertisement: Boolean
    fun fetchConfigs()
}
