/*
 * Holds a keyboard language and an active flag; both stay reassignable and Java-serializable.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

import java.io.Serializable
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage

data class AvailableLanguageViewModel(
    var language: KeyboardLanguage,
    var isActived: Boolean
) : Serializable
