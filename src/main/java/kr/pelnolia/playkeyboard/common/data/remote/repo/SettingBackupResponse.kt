/*
 * Wraps a settings backup reply whose data is nullable, so callers must null-check it.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class SettingBackupResponse(
    val data: SettingData?
)
