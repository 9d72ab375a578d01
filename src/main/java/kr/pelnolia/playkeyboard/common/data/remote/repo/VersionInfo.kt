/*
 * Holds one app version as a numeric code and a display name.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class VersionInfo(
    val appVersionCode: Int,
    val appVersionName: String
)
