/*
 * Boot callback that, once boot completes with the first BootStatus constant, opens the chat
 * through ChannelPushClient for the activity given at construction. For every other status it only
 * logs an error message.
 */
package app.push;

import android.app.Activity;

import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;
import com.dordavel.channel.plugin.android.open.model.User;
import com.dordavel.channel.plugin.android.push.ChannelPushClient;
import com.dordavel.channel.plugin.android.util.L;

public final class PushBootCallback implements BootCallback {

    public final Activity activity;

    public PushBootCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(BootStatus status, User result) {
        // A null status throws NullPointerException at ordinal() before any case runs.
        Activity activity = this.activity;

        // Cases follow the declaration order of BootStatus
        switch (status.ordinal()) {
            case 0:
                // Only ordinal 0 launches the chat, and the User result is never read in any case.
                ChannelPushClient.launchChat(activity);
                break;

            case 1:
                L.e("Push Notification : This plugin is Not initialized");
                break;

            case 2:
                L.e("Push Notification : Network timeout error!");
                break;

            case 3:
                L.e("Push Notification : Check Plugin version");
                break;

            case 4:
                L.e("Push Notification : Service is now under construction");
                break;

            case 5:
                L.e("Push Notification : Require payment!");
                break;

            case 6:
                L.e("Push Notification : Access denied!");
                break;

            default:
                L.e("Push Notification : Unknown error");
                break;
        }
    }
}
