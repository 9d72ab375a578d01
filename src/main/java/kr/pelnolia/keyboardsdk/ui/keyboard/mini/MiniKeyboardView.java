/*
 * Passes both inflation constructors, with attributes and with a default style too, unchanged to
 * KeyboardBaseView and adds nothing else.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.mini;

import android.content.Context;
import android.util.AttributeSet;

import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView;

/**
 * The view of a long-press popup keyboard.
 */
public class MiniKeyboardView extends KeyboardBaseView {
    public MiniKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
