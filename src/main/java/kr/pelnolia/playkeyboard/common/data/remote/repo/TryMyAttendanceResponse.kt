/*
 * Wraps a TryMyAttendanceData under data, with no result flag or message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class TryMyAttendanceResponse(
    val data: TryMyAttendanceData
)
