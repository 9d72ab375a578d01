package kr.pelnolia.keyboardsdk.ui.keyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * What a keyboard builder gathers from a layout: the keys, the defaults of the layout and the
 * size of the whole keyboard, in pixels.
 */
public class KeyboardParams {
    public int mDisplayWidth;
    public int mDisplayHeight;
    public int mDisplayWidthWithoutPadding;
    public int mDefaultWidth;
    public int mDefaultHeight;
    public int mDefaultHorizontalGap;
    public int mDefaultVerticalGap;
    /** The square of the distance within which a key near the touch still counts. */
    public int mProximityThreshold;
    public int mTotalWidth;
    public int mTotalHeight;
    /** Rows of another keyboard mode than this one are left out; 0 keeps only common rows. */
    public int mKeyboardMode;

    public List<Key> mKeys = new ArrayList<>();
    public List<Key> mModifierKeys = new ArrayList<>();
    public final Key[] mShiftKeys = new Key[2];
    public final int[] mShiftKeyIndices = {-1, -1};

    public boolean isMiniKeyboard;
    public boolean isPagingSymbolKeyboard;
    public int mSymbolKeyboardType;

    public KeyboardParams setMiniKeyboard(boolean miniKeyboard) {
        isMiniKeyboard = miniKeyboard;
        return this;
    }

    public KeyboardParams setPagingSymbolKeyboard(int symbolKeyboardType) {
        isPagingSymbolKeyboard = true;
        mSymbolKeyboardType = symbolKeyboardType;
        return this;
    }
}
