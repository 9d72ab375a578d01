/*
 * Per-type reaction counts together with the caller's own reaction, which defaults to null.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ReactionData(
    val myReaction: MyReaction? = null,
    val reactions: List<Reactions>
)
