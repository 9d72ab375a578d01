/*
 * A data class must have at least one constructor parameter, so this defaulted flag fills that
 * slot.
 */
package kr.pelnolia.keyboardsdk.feature.menu.viewmodel

internal data class ThemeRecommendStoreBtnViewModel(
    val dummy: Boolean = false
)
