/*
 * Works like the email action but for texting: it reports the user's texting unsubscribe setting
 * when it changes, using the first slot of a shared array as the cache.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.util.CompareUtils;
import com.dordavel.rx.functions.Action1;

public final class UnsubscribeTextingAction implements Action1<User> {
    public final Boolean[] flags;
    public final Action1<Boolean> callback;

    /**
     * The flags array is shared with the caller, must hold at least one element, and is changed in
     * place.
     */
    public UnsubscribeTextingAction(Boolean[] flags,
                                    Action1<Boolean> callback) {
        this.flags = flags;
        this.callback = callback;
    }

    @Override public void call(User user) {
        if (user != null) {
            // Only a setting that CompareUtils.isSame judges different from the cached one is
            // stored and sent, so repeated updates with the same value stay silent.
            if (!CompareUtils.isSame(flags[0], Boolean.valueOf(user.getUnsubscribeTexting()))) {
                flags[0] = user.getUnsubscribeTexting();
                callback.call(user.getUnsubscribeTexting());
            }
        } else {
            flags[0] = null;
            callback.call(false);
        }
    }
}
