/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to ChannelIO. Each new
 * registration token goes to initPushToken. Incoming data is passed on with the application only
 * when ChannelIO recognises it as its own, and all other messages are ignored.
 */
package com.dordavel.channel.plugin.android.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dordavel.channel.plugin.android.ChannelIO;

import java.util.Map;

public class ChannelFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        ChannelIO.initPushToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (ChannelIO.isChannelPushNotification(data)) {
            ChannelIO.receivePushNotification(getApplication(), data);
        }
    }

}
