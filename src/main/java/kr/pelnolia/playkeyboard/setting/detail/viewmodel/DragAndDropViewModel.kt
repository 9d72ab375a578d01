/*
 * Immutable title and subtitle pair with value-based equality and copy.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

data class DragAndDropViewModel(val title: String, val subtitle: String)
