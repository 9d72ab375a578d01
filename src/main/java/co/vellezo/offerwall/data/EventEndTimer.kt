/*
 * Turns an event end time string into epoch milliseconds.
 */
package co.vellezo.offerwall.data

import java.text.SimpleDateFormat

data class EventEndTimer(
    val timerTime: String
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
