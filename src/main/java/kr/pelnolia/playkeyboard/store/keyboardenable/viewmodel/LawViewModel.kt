/*
 * One legal entry: title and description for the group row, content for its child.
 */
package kr.pelnolia.playkeyboard.store.keyboardenable.viewmodel

data class LawViewModel(
    val title: String,
    val description: String,
    val content: String
)
