/*
 * Holds one title string; two instances are equal when their titles match.
 */
package kr.pelnolia.playkeyboard.store.search.viewmodel

data class RecentHeaderViewModel(
    val title: String,
)
