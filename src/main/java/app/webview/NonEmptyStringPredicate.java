/*
 * Shared stream predicate that rejects null and empty strings and accepts every other string.
 */
package app.webview;

import com.dordavel.com.annimon.stream.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate {

    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override
    public final boolean test(Object o) {
        return !(o == null || ((String)o).isEmpty());
    }
}
