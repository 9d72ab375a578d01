/*
 * Carries the placeholder text for the review input field.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class ReviewFieldViewModel(
    val reviewPlaceholder: String,
)
