/*
 * Title and content with a mutable isExpanded flag, false at first, which takes part in equality.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class CashChargeNoticeViewModel(
    val title: String,
    val content: String,
    var isExpanded: Boolean = false
)
