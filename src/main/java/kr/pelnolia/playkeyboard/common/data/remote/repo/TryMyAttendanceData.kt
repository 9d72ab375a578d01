/*
 * Carries one integer day, nested under TryMyAttendanceResponse's data field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class TryMyAttendanceData(
    val day: Int
)
