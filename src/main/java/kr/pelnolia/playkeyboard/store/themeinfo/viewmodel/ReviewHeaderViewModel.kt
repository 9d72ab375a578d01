/*
 * Review header state: the count text plus mutable brand and event-page flags.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class ReviewHeaderViewModel(
    var reviewQuantity: String,
    var isBrandTheme: Boolean = false,
    var isEventPage: Boolean = false,
)
