/*
 * Pairs a title with a list of recommended themes. OTMThemeResponse uses it as its body.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class OTMBody(
    val title:String,
    val recommendThemes:List<Theme>,
)
