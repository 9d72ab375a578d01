/*
 * Holds one chat message from the other party, as text with a bold flag.
 */
package kr.pelnolia.playkeyboard.common.ui.activity.viewmodel

data class NuxChatOtherViewModel(
    val data: String,
    val isBold: Boolean,
)
