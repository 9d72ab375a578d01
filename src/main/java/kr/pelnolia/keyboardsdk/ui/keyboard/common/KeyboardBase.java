package kr.pelnolia.keyboardsdk.ui.keyboard.common;

import java.util.List;
import java.util.TreeMap;

import kr.pelnolia.keyboardsdk.theme.KeyTheme;
import kr.pelnolia.keyboardsdk.theme.KeyboardKeys;
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme;
import kr.pelnolia.keyboardsdk.ui.keyboard.Key;
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardParams;

/**
 * A built keyboard: its keys and size from a {@link KeyboardBuilder}, its shift state and its
 * theme.
 */
public class KeyboardBase {
    protected final KeyboardParams mParams;
    private final List<Key> mKeys;
    private KeyboardTheme mTheme;
    private boolean mShifted;
    private boolean mShiftLocked;
    private double mScaleY = 1.0;
    private int mHeight;

    public KeyboardBase(KeyboardParams params) {
        mParams = params;
        mKeys = params.mKeys;
        mHeight = params.mTotalHeight;
    }

    public List<Key> getKeys() {
        return mKeys;
    }

    /**
     * The first key sending the code, or null.
     */
    public Key findKeyByCode(int code) {
        for (Key key : mKeys) {
            if (key.code == code) {
                return key;
            }
        }
        return null;
    }

    public int getMinWidth() {
        return mParams.mTotalWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Scales the keyboard's height: every key's top and height by the ratio of the new scale to
     * the current one, so scaling again replaces the earlier scale.
     */
    public void scaleY(double scale) {
        final double ratio = scale / mScaleY;
        for (Key key : mKeys) {
            key.mY = (int) Math.round(key.mY * ratio);
            key.height = (int) Math.round(key.height * ratio);
        }
        mHeight = (int) Math.round(mHeight * ratio);
        mScaleY = scale;
    }

    public double getScaleY() {
        return mScaleY;
    }

    public boolean isShifted() {
        return mShifted;
    }

    /**
     * Returns true when the state changed. Unshifting also ends a shift lock.
     */
    public boolean setShifted(boolean shifted) {
        for (Key shiftKey : mParams.mShiftKeys) {
            if (shiftKey != null) {
                shiftKey.active = shifted;
            }
        }
        if (!shifted) {
            mShiftLocked = false;
        }
        if (mShifted != shifted) {
            mShifted = shifted;
            return true;
        }
        return false;
    }

    public boolean isShiftLocked() {
        return mShiftLocked;
    }

    /**
     * Locking shifts the keyboard too.
     */
    public void setShiftLock(boolean locked) {
        mShiftLocked = locked;
        if (locked) {
            setShifted(true);
        }
    }

    public KeyboardTheme getTheme() {
        return mTheme;
    }

    /**
     * Gives every key its theme: a theme for its code, else for its row (counted from the
     * bottom), else the number, special (modifier or negative codes) or text key theme.
     */
    public void setTheme(KeyboardTheme theme) {
        mTheme = theme;
        final KeyboardKeys keys = theme != null ? theme.getKey() : null;
        for (Key key : mKeys) {
            key.setTheme(keys != null ? themeOf(keys, key) : null);
        }
    }

    private static KeyTheme themeOf(KeyboardKeys keys, Key key) {
        final TreeMap<String, KeyTheme> custom = keys.getCustom();
        final KeyTheme byCode = custom.get(String.valueOf(key.code));
        if (byCode != null) {
            return byCode;
        }
        final KeyTheme byRow = keys.getRow().get(key.rows);
        if (byRow != null) {
            return byRow;
        }
        if (key.isNumKey && keys.getNumber() != null) {
            return keys.getNumber();
        }
        if ((key.modifier || key.code <= 0 || key.code == 10) && keys.getSpecial() != null) {
            return keys.getSpecial();
        }
        return keys.getText();
    }
}
