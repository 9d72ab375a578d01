/*
 * Holds date, themeId and _id strings; expiredAt is optional and defaults to null.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class FreeUseThemeData(
    val date: String,
    val themeId: String,
    val _id: String,
    val expiredAt: String? = null
)
