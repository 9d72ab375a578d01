// Replacement for the chat SDK's shaded copy of RxJava 1's rx.functions.Action1 (the shaded library is not served): a 1-argument action.
package com.dordavel.rx.functions;

public interface Action1<T> {
    void call(T t);
}
