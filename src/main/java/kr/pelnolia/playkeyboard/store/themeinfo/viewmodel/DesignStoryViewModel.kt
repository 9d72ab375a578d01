/*
 * Immutable data holding two required strings, title and Content.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class DesignStoryViewModel(
    val title: String,
    val Content: String,
)
