// Replacement for the chat SDK's shaded copy of RxJava 1's rx.functions.Action2 (the shaded library is not served): a 2-argument action.
package com.dordavel.rx.functions;

public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}
