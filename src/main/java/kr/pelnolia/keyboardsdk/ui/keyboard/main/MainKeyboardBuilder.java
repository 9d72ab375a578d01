/*
 * Builds MainKeyboard objects from the KeyboardParams that the inherited layout loading fills.
 * load() only narrows its return type so that chained calls keep this builder's type. The
 * protected constructor lets a subclass hand over params it has set up beforehand.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.main;

import android.content.Context;
import android.view.View;

import kr.pelnolia.keyboardsdk.ui.keyboard.Key;
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardParams;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBuilder;

/**
 * Builds the language keyboards of the main view from their layout files.
 */
public class MainKeyboardBuilder extends KeyboardBuilder {
    public MainKeyboardBuilder(Context context, View view) {
        super(context, view, new KeyboardParams());
    }

    protected MainKeyboardBuilder(Context context, View view, KeyboardParams params) {
        super(context, view, params);
    }

    @Override
    public MainKeyboardBuilder load(int xmlId) {
        super.load(xmlId);
        return this;
    }

    @Override
    public MainKeyboard build() {
        return new MainKeyboard(mParams);
    }
}
