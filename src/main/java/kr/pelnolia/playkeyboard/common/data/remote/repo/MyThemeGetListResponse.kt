/*
 * Wraps the list of owned theme entries returned for a theme list request.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class MyThemeGetListResponse(
    val data: List<MyThemeData>
)
