/*
 * Immutable data holder with a single title, so equality compares only that title.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel

data class PaySelectItemViewModel(val title: String)
