/*
 * Holds only a title string, immutable, with data-class equality.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

data class AddDragAndDropViewModel(val title: String)
