/*
 * Holds one chat message from the user, with its data and bold flag.
 */
package kr.pelnolia.playkeyboard.common.ui.activity.viewmodel

data class NuxChatMeViewModel(
    val data: Any,
    val isBold: Boolean,
)
