package kr.pelnolia.playkeyboard.common.func.notification.attendance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Both parameters are nullable, and this receiver reads neither.
 */
class AttendanceNotificationReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
