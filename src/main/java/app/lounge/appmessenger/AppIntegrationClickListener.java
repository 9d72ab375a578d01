/*
 * Click handler for an app messenger integration entry: it asks the bound contact to perform its
 * action with the given integration listener.
 */
package app.lounge.appmessenger;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.model.entity.Contact;

public final class AppIntegrationClickListener implements View.OnClickListener {

    public final Contact contact;

    public final OnIntegrationClickListener listener;

    public AppIntegrationClickListener(Contact contact, OnIntegrationClickListener listener) {
        this.contact = contact;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Without a contact the click is ignored.
        if (this.contact != null) {
            this.contact.doAction(this.listener);
        }
    }

}
