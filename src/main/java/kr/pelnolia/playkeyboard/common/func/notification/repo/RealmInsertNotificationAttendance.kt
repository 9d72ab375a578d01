/*
 * A Realm transaction body for attendance notifications that finds the first stored row with a
 * null id. If that row's timestamp falls on today, it returns without changing anything.
 */
package kr.pelnolia.playkeyboard.common.func.notification.repo

import android.text.format.DateUtils

import io.realm.Realm

import kr.pelnolia.playkeyboard.common.data.realm.RealmNotificationModel
import kr.pelnolia.playkeyboard.common.model.NotificationType

class RealmInsertNotificationAttendance : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val type = NotificationType.ATTENDANCE
        // Only the first null-id row is examined. DateUtils.isToday checks its epoch-millisecond
        // timestamp against the device's current local day.
        realm.where(RealmNotificationModel::class.java).equalTo("id", null as String?)
            .findFirst()
            ?.let {  notification ->
                // 오늘 이미 알림에 저장된 상태이면 중복 저장은 하지 않기 때문에 Exception 던져주지 않기.
                if (DateUtils.isToday(notification.timestamp)) {
                    return
                }
                type.name
                throw NullPointerException()
            }
             ?: kotlin.run {
                 type.name
                 throw NullPointerException()
            }
    }
}
