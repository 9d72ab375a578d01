/*
 * Holds one attendance stamp's day number and reward amount, with the day also kept as text.
 */
package kr.pelnolia.playkeyboard.charge.main.viewmodel

data class AttendanceStampViewModel(
    val day: Int,
    val rewardAmount: Int){

    val dayString: String = day.toString()

}
