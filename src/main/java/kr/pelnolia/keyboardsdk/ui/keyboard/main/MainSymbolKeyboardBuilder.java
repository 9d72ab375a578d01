package kr.pelnolia.keyboardsdk.ui.keyboard.main;

import android.content.Context;
import android.view.View;

import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardParams;

/**
 * Builds a page of a symbol keyboard. The type tells how its rows are laid out, so that its keys
 * keep the height of the language keyboard whether the number row is shown or not.
 */
public class MainSymbolKeyboardBuilder extends MainKeyboardBuilder {
    /** A twelve-key (3x4) pad. */
    public static final int KEY12 = 1;
    /** A QWERTY-sized page of three rows of symbols. */
    public static final int QWERTY_THREE_LINE = 2;
    /** A QWERTY-sized page of four rows of symbols. */
    public static final int QWERTY_FOUR_LINE = 3;

    public MainSymbolKeyboardBuilder(Context context, View view, int type) {
        super(context, view, new KeyboardParams().setPagingSymbolKeyboard(type));
    }
}
