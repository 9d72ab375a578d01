/*
 * Holds one immutable description string with data-class equality.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

data class ToolbarPreferenceDescriptionViewModel(val description: String)
