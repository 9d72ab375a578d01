/*
 * Holds the list of related themes shown as one section.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class RelatedThemeViewModel(
    val list: List<RelatedTheme>,
)
