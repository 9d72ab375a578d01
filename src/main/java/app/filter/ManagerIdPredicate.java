/*
 * Stream predicate, shared as one INSTANCE, that keeps only managers whose id is non-null; a null
 * Manager throws NullPointerException.
 */
package app.filter;

import com.dordavel.com.annimon.stream.function.Predicate;

import io.channel.plugin.android.model.api.Manager;

public final class ManagerIdPredicate implements Predicate<Manager> {

    public static final ManagerIdPredicate INSTANCE = new ManagerIdPredicate();

    @Override
    public final boolean test(Manager manager) {
        return manager.getId() != null;
    }
}
