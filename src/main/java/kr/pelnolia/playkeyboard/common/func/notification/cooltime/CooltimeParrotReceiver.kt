/*
 * Posts the parrot cooltime notification when the charge cooltime topic is subscribed. It passes
 * the application context, that topic and the parrot item id to NotificationHelper.notifyCooltime.
 */
package kr.pelnolia.playkeyboard.common.func.notification.cooltime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.func.notification.topic.ClientNotificationTopic

class CooltimeParrotReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            NotificationServiceImpl(context).let {
                // An unsubscribed topic ends the call with nothing posted. The cast requires a
                // ClientNotificationTopic, and getChargeCooltimeTopic runs again for the notify
                // argument.
                if (!(it.getChargeCooltimeTopic() as ClientNotificationTopic).isSubscribed) return
                NotificationHelper.notifyCooltime(PlayApplication.instance.applicationContext,
                    it.getChargeCooltimeTopic(),
                    ChargeItem.FreeItemAttribute.PARROT.id
                )
            }
        }
    }
}
