/*
 * Holds an event start time, with an optional alert message, and gives the time as epoch
 * milliseconds.
 */
package co.vellezo.offerwall.data

import java.text.SimpleDateFormat

data class EventStartTimer(
    val timerTime: String,
    var alertMessage: String?
) {
    var timer: Long = 0
        get() {
            var t:Long = 0
            try {
                t =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(timerTime)?.time!!
            }catch (e: Exception){
                //todo 시간형식실패
            }
            return t
        }

}
