/*
 * Rx filter function over a PackageRepo that returns BootManager.isValidVersion's result, passing
 * along the BootCallback given at construction. Used as a filter, it lets through only packages
 * whose version that method accepts.
 */
package app.boot;

import com.dordavel.channel.plugin.android.model.repo.PackageRepo;
import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.util.BootManager;
import com.dordavel.rx.functions.Func1;

public final class ValidVersionFilter implements Func1<PackageRepo, Boolean> {

    public final BootCallback callback;

    public ValidVersionFilter(BootCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Boolean call(PackageRepo packageRepo) {
        BootCallback callback = this.callback;
        return BootManager.isValidVersion(packageRepo, callback);
    }
}
