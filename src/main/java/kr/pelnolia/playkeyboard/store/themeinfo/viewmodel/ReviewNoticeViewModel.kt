/*
 * A titled notice whose expanded state can be changed after it is created.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class ReviewNoticeViewModel(
    val title: String,
    val content: String,
    var isExpanded: Boolean = false
)
