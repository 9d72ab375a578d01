/*
 * Carries one immutable visibility flag; equality compares just that flag.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

data class DotKeyDummyViewModel(val visible: Boolean)
