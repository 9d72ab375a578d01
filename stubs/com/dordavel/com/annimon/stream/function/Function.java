// Replacement for the chat SDK's shaded copy of Lightweight-Stream-API's function.Function (the shaded library is not served).
package com.dordavel.com.annimon.stream.function;

public interface Function<T, R> {
    R apply(T value);
}
