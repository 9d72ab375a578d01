/*
 * Wraps KeyboardParams in a KeyboardBase with nothing added, giving popup keyboards a type of
 * their own.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.mini;

import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardParams;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase;

/**
 * The keyboard of a long-press popup.
 */
public class MiniKeyboard extends KeyboardBase {
    public MiniKeyboard(KeyboardParams params) {
        super(params);
    }
}
