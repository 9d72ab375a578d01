/*
 * Builds a Binder that joins three states from the singleton stores: the channel state, the app
 * messenger collection and the language setting. It binds them to an AppMessengerListBuilder,
 * which receives the caller's List<Contact> action and context.
 */
package com.dordavel.channel.plugin.android.selector;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.store.AppMessengerStore;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.binder.Binder3;
import com.dordavel.channel.plugin.android.store.state.CollectionState;
import com.dordavel.channel.plugin.android.store.state.EnumState;
import com.dordavel.channel.plugin.android.store.state.State;
import com.dordavel.rx.functions.Action1;

import app.lounge.mapping.AppMessengerListBuilder;

import java.util.List;

public class AppMessengerSelector {

    /**
     * Each call reads the store singletons again and returns a new Binder. The context is used
     * only to build the list builder.
     */
    public static Binder bindIntegrations(
            @NonNull Context context, Action1<List<Contact>> action) {
        State channelState = ChannelStore.get().channelState;
        CollectionState appMessengers = AppMessengerStore.get().appMessengers;
        EnumState language = SettingsStore.get().language;

        return new Binder3<>(channelState, appMessengers, language)
                .bind(new AppMessengerListBuilder(action, context));
    }

}
