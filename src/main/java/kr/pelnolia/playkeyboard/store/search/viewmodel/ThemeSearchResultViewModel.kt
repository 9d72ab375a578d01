/*
 * Wraps a list of theme items; data-class equality compares the lists element by element.
 */
package kr.pelnolia.playkeyboard.store.search.viewmodel

import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.AllThemeListViewModel

data class ThemeSearchResultViewModel(
    val list: List<AllThemeListViewModel>
)
