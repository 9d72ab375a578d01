/*
 * Accepts only non-empty strings, with a single shared instance because it keeps no state.
 */
package app.lounge.mapping;

import com.dordavel.com.annimon.stream.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate<String> {
    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    /**
     * The string must be non-null.
     */
    @Override public boolean test(String s) {
        return !s.isEmpty();
    }
}
