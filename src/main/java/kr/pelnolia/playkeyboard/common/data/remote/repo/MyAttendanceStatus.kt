/*
 * Pairs the attendance day count with a flag telling whether attendance check is ready.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class MyAttendanceStatus(
        val day: Int, // 현재까지 출석일
        val isAttendanceCheckReady: Boolean
)
