/*
 * Reads the JSON data field into myAttendanceStatus for attendance checks.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class CheckMyAttendanceResponse(
    @SerializedName("data")
    val myAttendanceStatus: MyAttendanceStatus
)
