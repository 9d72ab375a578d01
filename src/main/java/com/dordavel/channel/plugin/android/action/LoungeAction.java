/*
 * Fetches lounge data for a plugin and mirrors the request's progress into the support bot, user
 * chat and channel fetch states. The state becomes LOADING before the request and FAILED on error.
 * It becomes COMPLETE only after repo.set() has run and the callback has received the lounge media
 * types.
 */
package com.dordavel.channel.plugin.android.action;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SupportBotStore;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import com.dordavel.rx.functions.Action1;

import java.util.List;

public class LoungeAction {
    public static Binder fetchLounge(String pluginId, @Nullable String userId, Action1<List<String>> callback) {
        setState(FetchState.LOADING);

        return Api.getLoungeData2(pluginId, userId)
                .onError(error -> setState(FetchState.FAILED))
                .call(repo -> {
                    repo.set();
                    callback.call(repo.getLoungeMediaTypes());
                    setState(FetchState.COMPLETE);
                });
    }

    /**
     * All three stores get the same value, so observers of any one of them see one shared progress
     * state.
     */
    private static void setState(FetchState state) {
        SupportBotStore.get().supportBotFetchState.set(state);
        UserChatStore.get().userChatsFetchState.set(state);
        ChannelStore.get().channelFetchState.set(state);
    }
}
