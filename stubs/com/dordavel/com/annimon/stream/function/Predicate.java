// Replacement for the chat SDK's shaded copy of Lightweight-Stream-API's function.Predicate (the shaded library is not served).
package com.dordavel.com.annimon.stream.function;

public interface Predicate<T> {
    boolean test(T value);
}
