/*
 * Rx filter function that returns BootManager.isValidPlugin for each PluginRepo, along with the
 * BootCallback supplied at construction. Used as a filter, it keeps only the repos that method
 * accepts. Its body matches ValidPluginCheck.
 */
package app.boot;

import com.dordavel.channel.plugin.android.model.repo.PluginRepo;
import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.util.BootManager;
import com.dordavel.rx.functions.Func1;

public final class ValidPluginFilter implements Func1<PluginRepo, Boolean> {

    public final BootCallback callback;

    public ValidPluginFilter(BootCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Boolean call(PluginRepo pluginRepo) {
        BootCallback callback = this.callback;
        return BootManager.isValidPlugin(pluginRepo, callback);
    }
}
