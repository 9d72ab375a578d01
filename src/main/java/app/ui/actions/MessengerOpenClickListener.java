/*
 * On click, finds the Activity behind the Context stored at construction and opens the messenger
 * in that Activity.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.util.ContextUtils;

public final class MessengerOpenClickListener implements View.OnClickListener {

    public final Context context;

    public MessengerOpenClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Activity activity = ContextUtils.getActivity(context);
        // When ContextUtils.getActivity returns null, the click is ignored and nothing is shown.
        if (activity != null) {
            ChannelIO.showMessenger(activity);
        }
    }
}
