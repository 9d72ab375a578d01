/*
 * Wraps a single VersionData in a response under the data field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class SettingAppVersionInfoResponse(
    val data: VersionData
)
