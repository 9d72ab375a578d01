/*
 * Holds the title, content text and time text of one notice entry.
 */
package kr.pelnolia.playkeyboard.setting.detail.content.viewmodel

data class SettingNoticeViewModel(
    val title: String,
    val content: String,
    val time: String,
)
