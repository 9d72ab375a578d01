/*
 * Holds backup content and its update time, both kept as raw strings.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class SettingData(
    val data: String,
    val updatedAt: String
)
