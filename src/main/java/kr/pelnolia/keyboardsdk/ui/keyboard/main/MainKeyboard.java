package kr.pelnolia.keyboardsdk.ui.keyboard.main;

import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardParams;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase;

/**
 * A keyboard of the main keyboard view: a language layout or a symbol sheet.
 */
public class MainKeyboard extends KeyboardBase {
    public MainKeyboard(KeyboardParams params) {
        super(params);
    }
}
