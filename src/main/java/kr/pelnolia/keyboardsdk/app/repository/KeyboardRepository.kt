/*
 * Declares queries for the known languages and their layouts by locale string, plus the enabled
 * layout list and the calls that replace, add, delete or set that list.
 */
package kr.pelnolia.keyboardsdk.app.repository

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout

interface KeyboardRepository {

    /**
     * 특정 언어가 사용가능한 언어인지 여부
     */
    fun isEnabled(locale: String): Boolean

    val allLanguages: List<KeyboardLanguage>

    fun getLayouts(locale: String): List<KeyboardLayout>

    val enabledLayouts: List<KeyboardLayout>

    fun changeLayout(oldLayout: KeyboardLayout, newLayout: KeyboardLayout)
    fun addLayout(layout: KeyboardLayout)
    fun deleteLayout(layout: KeyboardLayout)


    /**
     * Keyed by a layout even though it toggles a language, and returns a Boolean result.
     */
    fun setLanguageEnabled(layout: KeyboardLayout, enabled: Boolean): Boolean
    fun setLanguages(layouts: List<KeyboardLayout>)
}
