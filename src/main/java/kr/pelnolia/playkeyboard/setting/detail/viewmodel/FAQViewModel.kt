/*
 * Title, content and nullable key; all three decide data-class equality.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

data class FAQViewModel(val title: String, val content: String, val key: String?)
