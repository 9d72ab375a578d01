/*
 * Holds the three integer counts n, nModified and ok from a profile edit.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ProfileModifyInfo(
    val n: Int,
    val nModified: Int,
    val ok: Int
)
