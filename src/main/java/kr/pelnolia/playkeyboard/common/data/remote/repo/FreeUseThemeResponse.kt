/*
 * Carries a list of FreeUseThemeData; as a plain class, its equality is by reference.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class FreeUseThemeResponse(
    val data: List<FreeUseThemeData>
)
