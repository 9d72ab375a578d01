/*
 * Holds a title, an optional description, a mutable checked flag and a callback that takes the new
 * state.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

class CustomThemeCheckViewModel(
    val title: String,
    val description: String? = null,
    var checked: Boolean = false,
    val onChecked: (isChecked: Boolean) -> Unit
)
