/*
 * Wraps a list of theme bundle records under a single data property.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeBundleResponse(
    val data: List<ThemeBundleData>
)
