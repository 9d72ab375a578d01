/*
 * Pairs one theme reaction type with the number of times it was given.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class Reactions(
    val count: Int,
    val type: ThemeReactionType
)
