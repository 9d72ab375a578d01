/*
 * Holds only a sign-in flag, for the case with no gifts.
 */
package kr.pelnolia.playkeyboard.store.gift.viewmodel

data class SendGiftEmptyViewModel(
    val isSignIn: Boolean
)
