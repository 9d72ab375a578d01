/*
 * Holds a single title string, compared by value as a data class.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

data class CustomThemeItemHeaderViewModel(
    val title: String
)
