/*
 * Wraps the mutable list of reaction items that are shown together.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class ReactionViewModel(
    val list: ArrayList<ReactionItemViewModel>,
)
