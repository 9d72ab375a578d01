/*
 * Shared stream predicate that keeps strings with at least one character; the input must not be
 * null.
 */
package app.text.filter;

import com.dordavel.com.annimon.stream.function.Predicate;

public final class NotEmptyStringPredicate implements Predicate{
    public static final NotEmptyStringPredicate INSTANCE = new NotEmptyStringPredicate();

    @Override
    public final boolean test(Object o) {
        return !((String)o).isEmpty();
    }
}
