/*
 * Predicate that passes only non-empty strings. A null argument throws instead of being filtered.
 */
package app.ui.actions.util;

import com.dordavel.com.annimon.stream.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate {

    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override
    public final boolean test(Object arg) {
        return !((String) arg).isEmpty();
    }
}
