// Replacement for the chat SDK's shaded copy of RxJava 1's rx.functions.Action0 (the shaded library is not served): a 0-argument action.
package com.dordavel.rx.functions;

public interface Action0 {
    void call();
}
