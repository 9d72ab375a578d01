/*
 * Immutable title and contents strings; equality compares both fields.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

data class FAQTitleViewModel(val title: String, val contents: String)
