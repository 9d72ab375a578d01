/*
 * Declares the two inflation constructors, from attributes alone and with a default style, and
 * passes each straight to KeyboardBaseView, which supplies everything the view does.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.main;

import android.content.Context;
import android.util.AttributeSet;

import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView;

/**
 * The keyboard view of the input view (R.id.main_keyboard).
 */
public class MainKeyboardView extends KeyboardBaseView {
    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
