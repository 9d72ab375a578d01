/*
 * Rx mapping function that starts plugin boot with a config captured at construction. The
 * PackageRepo it receives is ignored, and whatever BootManager.bootPlugin returns becomes the
 * emitted value.
 */
package app.boot;

import com.dordavel.channel.plugin.android.model.repo.PackageRepo;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.util.BootManager;
import com.dordavel.rx.functions.Func1;

public final class BootPluginFunc implements Func1<PackageRepo, Object> {

    public final BootConfig config;

    public BootPluginFunc(BootConfig config) {
        this.config = config;
    }

    @Override
    public final Object call(PackageRepo packageRepo) {
        BootConfig config = this.config;
        return BootManager.bootPlugin(config);
    }
}
