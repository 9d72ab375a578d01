/*
 * Pairs a title with a list of Theme values in one immutable value.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

data class OTMBody(
    val title: String,
    val recommendThemes: List<Theme>
)
