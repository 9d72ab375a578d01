/*
 * Resolves the visible manager ids to manager objects for the operator list, together with a flag
 * saying whether that list should be shown.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.rx.functions.Action2;
import com.dordavel.rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.Manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class OperatorListAction implements Action3<Map<String, Manager>, Collection<String>, Channel> {
    public final Action2<List<Manager>, Boolean> callback;

    public OperatorListAction(Action2<List<Manager>, Boolean> callback) {
        this.callback = callback;
    }

    /**
     * The operation check comes from ChannelSelector, not from the channel argument. When it
     * fails, the callback gets null and false and no lookup is made.
     */
    @Override public void call(Map<String, Manager> managerMap, Collection<String> visibleManagerIds, Channel channel) {
        if (!ChannelSelector.inOperation()) {
            callback.call(null, false);
            return;
        }
        // If either input is still null, the callback is not called at all.
        if (managerMap != null && visibleManagerIds != null) {
            ArrayList<Manager> list = new ArrayList<>();
            // Order follows the visible ids, unknown ids are skipped, and duplicate ids give
            // duplicate entries. Example: ids [a, b, c] with only a and c in the map gives [a, c]
            // and true.
            for (String managerId : visibleManagerIds) {
                Manager manager = managerMap.get(managerId);
                if (manager != null) {
                    list.add(manager);
                }
            }
            callback.call(list, true);
        }
    }
}
