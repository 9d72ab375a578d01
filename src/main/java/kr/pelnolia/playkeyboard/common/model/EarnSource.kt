/*
 * Earning sources; Gson matches the exact JSON strings, spaces and case included, so "Charge
 * Station" becomes CHARGE_STATION and the last value's text is all lowercase.
 */
package kr.pelnolia.playkeyboard.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class EarnSource {
    @SerializedName("Charge Station")
    CHARGE_STATION,

    @SerializedName("Attendance Stamp")
    ATTENDANCE_STAMP,

    @SerializedName("Invitation Code")
    INVITATION_CODE,

    @SerializedName("Sign Up")
    SIGN_UP,

    @SerializedName("In App Purchase")
    IN_APP_PURCHASE,

    @SerializedName("toss payments")
    TOSS_PAYMENTS,
}
