/*
 * Holds one title string; data-class equality compares that title alone.
 */
package kr.pelnolia.playkeyboard.store.search.viewmodel

data class PopularHeaderViewModel(
    val title: String,
)
