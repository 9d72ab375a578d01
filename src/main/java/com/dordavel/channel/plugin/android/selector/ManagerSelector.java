/*
 * Builds a Binder that joins the manager map, the collection of followed manager ids and the
 * channel state. These are bound to an OperatorListAction that wraps the caller's action.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.ManagerStore;
import com.dordavel.channel.plugin.android.store.binder.Binder3;
import com.dordavel.channel.plugin.android.store.state.CollectionState;
import com.dordavel.channel.plugin.android.store.state.EntityMapState;
import com.dordavel.channel.plugin.android.store.state.State;
import com.dordavel.rx.functions.Action2;

import app.lounge.mapping.OperatorListAction;

import io.channel.plugin.android.model.api.Manager;

import java.util.List;

public class ManagerSelector {

    /**
     * The action receives a Manager list and a Boolean, both derived by OperatorListAction from
     * the three states. Each call returns a new Binder.
     */
    public static Binder bindFollowingManagers(Action2<List<Manager>, Boolean> action) {
        EntityMapState managers = ManagerStore.get().managers;
        CollectionState followingManagerIds = ManagerStore.get().followingManagerIds;
        State channelState = ChannelStore.get().channelState;

        return new Binder3<>(managers, followingManagerIds, channelState)
                .bind(new OperatorListAction(action));
    }

}
