/*
 * Predicate that passes every Integer except zero, negatives included. A null argument throws on
 * unboxing.
 */
package app.ui.actions.util;

import com.dordavel.com.annimon.stream.function.Predicate;

public final class NonZeroIntPredicate implements Predicate {

    public static final NonZeroIntPredicate INSTANCE = new NonZeroIntPredicate();

    @Override
    public final boolean test(Object arg) {
        return (Integer) arg != 0;
    }
}
