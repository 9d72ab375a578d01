/*
 * Builds the list of contact entries shown for a channel, or an empty list when contacts should be
 * hidden. App messengers are given titles for the current language, and a phone entry is added at
 * the end. The callback receives exactly one list on every call.
 */
package app.lounge.mapping;

import android.content.Context;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model.PhoneContact;
import com.dordavel.channel.plugin.android.model.rest.AppMessenger;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.Executor;
import com.dordavel.com.annimon.stream.Stream;
import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;

import java.util.ArrayList;
import java.util.Collection;

public final class AppMessengerListBuilder implements Action3<Channel, Collection<AppMessenger>, Language> {
    public final Context context;
    public final Action1<ArrayList<Object>> callback;

    /**
     * The context is only used to check whether the device can place a call.
     */
    public AppMessengerListBuilder(Action1<ArrayList<Object>> callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override public void call(Channel channel, Collection<AppMessenger> appMessengers, Language language) {
        // Contacts are shown only for a channel that does not hide them and is either in operation
        // or has the away option "active"; any other case, including a null channel, sends an
        // empty list.
        if (channel != null &&
                !channel.isHideAppMessenger() &&
                (channel.isInOperation() || "active".equals(channel.getAwayOption()))
        ) {
            // A null messenger collection gives an empty stream, so the list may hold only the
            // phone entry. The list is typed Object because it mixes messenger and phone entries.
            ArrayList<Object> list = new ArrayList<>(Stream.ofNullable(appMessengers)
                    .map(new LanguageTitleMapper(language))
                    .toList());
            // The phone entry needs both a number and a device that can call; otherwise it is left
            // out.
            if (channel.getPhoneNumber() != null && Executor.canCall(context)) {
                list.add(new PhoneContact(channel.getPhoneNumber()));
            }
            callback.call(list);
        } else {
            callback.call(new ArrayList<>());
        }
    }
}
