/*
 * Rx predicate over a PluginRepo whose result is exactly BootManager.isValidPlugin's verdict for
 * that repo. The BootCallback captured at construction is passed along unchanged on every call,
 * and the method does no checking of its own.
 */
package app.boot;

import com.dordavel.channel.plugin.android.model.repo.PluginRepo;
import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.util.BootManager;
import com.dordavel.rx.functions.Func1;

public final class ValidPluginCheck implements Func1<PluginRepo, Boolean> {

    public final BootCallback callback;

    public ValidPluginCheck(BootCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Boolean call(PluginRepo pluginRepo) {
        BootCallback callback = this.callback;
        return BootManager.isValidPlugin(pluginRepo, callback);
    }
}
