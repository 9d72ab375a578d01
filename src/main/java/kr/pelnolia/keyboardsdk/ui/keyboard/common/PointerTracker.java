/*
 * Turns one pointer's down, move, up and cancel events into listener calls, using KeyDetector to
 * map each point to an index into the key array given by setKeyboard. mKeyIndex and the
 * coordinates stored with it carry the current key between events. The key hysteresis distance
 * decides whether a small move off the current key still counts as that key. Timers for long press
 * and key repeat run in the view's UIHandler, which calls back into repeatKey. The UIProxy draws
 * keys and shows the preview. setKeyboard must be called before any key can be found, because
 * until then every index is invalid.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.common;

import android.content.res.Resources;
import android.view.MotionEvent;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference;
import kr.pelnolia.keyboardsdk.ui.keyboard.Key;
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyDetector;

/**
 * Follows one finger over the keyboard: which key it is on, the key press and release sent to the
 * listener, sliding from key to key, key repeat, the long-press timer and, when enabled, a slide
 * down on a key that types the key's first popup character.
 */
public class PointerTracker {

    /**
     * What the tracker needs from the keyboard view.
     */
    public interface UIProxy {
        void invalidateKey(Key key);

        void showPreview(int keyIndex, PointerTracker tracker);

        boolean hasDistinctMultitouch();

        boolean isAtTwoFingersState();

        boolean isShifted();

        boolean isMiniKeyboardShowing();

        boolean isSwipeDownEnabled();
    }

    private static final int NOT_A_KEY = KeyDetector.NOT_A_KEY;

    public final int mPointerId;

    private final KeyboardBaseView.UIHandler mHandler;
    private final KeyDetector mKeyDetector;
    private final UIProxy mProxy;
    private final int mDelayBeforeKeyRepeatStart;

    /**
     * Defaults to the empty listener, so listener calls never need a null check.
     */
    private KeyboardBaseView.KeyboardActionListener mListener = KeyboardBaseView.EMPTY_LISTENER;
    private Key[] mKeys;
    /**
     * Stays -1 until setKeyboard is called, and while it is -1 isMinorMoveBounce always answers
     * false.
     */
    private int mKeyHysteresisDistanceSquared = -1;

    /** The key the finger is on, and where it went down on it. */
    private int mKeyIndex = NOT_A_KEY;
    /**
     * Where the finger was when the current key was last set. The up event sends these coordinates
     * when the finger only bounced off the key.
     */
    private int mKeyX;
    private int mKeyY;
    private int mLastX;
    private int mLastY;
    /**
     * The touch-down point. isSlideDown measures the slide from here, not from the current key.
     */
    private int mDownX;
    private int mDownY;
    /** The key drawn as pressed. */
    private int mPreviousKey = NOT_A_KEY;

    /**
     * Set through setAlreadyProcessed. Afterwards moves and key redraws are skipped, and the up
     * event only clears timers and the preview.
     */
    private boolean mKeyAlreadyProcessed;
    /**
     * For a repeatable key the down event already sent one press, so the up event only releases
     * it.
     */
    private boolean mIsRepeatableKey;
    /**
     * Makes slideDown be requested once per gesture. The up event then types the popup character
     * instead of the key.
     */
    private boolean mIsSlidDown;

    public PointerTracker(int id, KeyboardBaseView.UIHandler handler, KeyDetector keyDetector, UIProxy proxy, Resources res, SettingPreference preference) {
        if (proxy == null || handler == null || keyDetector == null) {
            throw new NullPointerException();
        }
        mPointerId = id;
        mHandler = handler;
        mKeyDetector = keyDetector;
        mProxy = proxy;
        // res must not be null, since the repeat start delay is read from it here.
        mDelayBeforeKeyRepeatStart = res.getInteger(R.integer.config_delay_before_key_repeat_start);
    }

    public void setOnKeyboardActionListener(KeyboardBaseView.KeyboardActionListener listener) {
        mListener = listener != null ? listener : KeyboardBaseView.EMPTY_LISTENER;
    }

    /**
     * The distance is stored squared so it can be compared with squaredDistanceToEdge; for
     * example, 10 px becomes 100.
     */
    public void setKeyboard(Key[] keys, float keyHysteresisDistance) {
        if (keys == null || keyHysteresisDistance < 0) {
            throw new IllegalArgumentException();
        }
        mKeys = keys;
        mKeyHysteresisDistanceSquared = (int) (keyHysteresisDistance * keyHysteresisDistance);
        // Mark that keyboard layout has been changed.
        mKeyIndex = NOT_A_KEY;
        mPreviousKey = NOT_A_KEY;
    }

    private boolean isValidKeyIndex(int keyIndex) {
        // Returns false before the first setKeyboard call, so getKey returns null then.
        return mKeys != null && keyIndex >= 0 && keyIndex < mKeys.length;
    }

    public Key getKey(int keyIndex) {
        return isValidKeyIndex(keyIndex) ? mKeys[keyIndex] : null;
    }

    private static boolean isModifierCode(int code) {
        // shift, mode change (symbols) and the language key
        return code == -1 || code == -2 || code == -10;
    }

    private boolean isModifierInternal(int keyIndex) {
        final Key key = getKey(keyIndex);
        return key != null && (key.modifier || isModifierCode(key.code));
    }

    public boolean isModifier() {
        return isModifierInternal(mKeyIndex);
    }

    /**
     * Looks the point up afresh instead of using mKeyIndex, so it also works for a point this
     * tracker is not following.
     */
    public boolean isOnModifierKey(int x, int y) {
        return isModifierInternal(mKeyDetector.getKeyIndexAndNearbyCodes(x, y, null));
    }

    public boolean isSpaceKey(int keyIndex) {
        final Key key = getKey(keyIndex);
        return key != null && key.code == ' ';
    }

    /**
     * Draws the key as pressed, and the key pressed before as released.
     */
    public void updateKey(int keyIndex) {
        if (mKeyAlreadyProcessed) {
            return;
        }
        // The pressed state is moved only when the index changes, so repeated calls for the same
        // key cause no redraw.
        final int oldKeyIndex = mPreviousKey;
        mPreviousKey = keyIndex;
        if (keyIndex != oldKeyIndex) {
            final Key oldKey = getKey(oldKeyIndex);
            if (oldKey != null) {
                oldKey.pressed = false;
                mProxy.invalidateKey(oldKey);
            }
            final Key newKey = getKey(keyIndex);
            if (newKey != null) {
                newKey.pressed = true;
                mProxy.invalidateKey(newKey);
            }
        }
    }

    public void setAlreadyProcessed() {
        mKeyAlreadyProcessed = true;
    }

    public void onTouchEvent(int action, int x, int y, long eventTime) {
        // Any other action is ignored.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                onMoveEvent(x, y, eventTime);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onDownEvent(x, y, eventTime);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                onUpEvent(x, y, eventTime);
                break;
            case MotionEvent.ACTION_CANCEL:
                onCancelEvent(x, y, eventTime);
                break;
        }
    }

    public void onDownEvent(int x, int y, long eventTime) {
        int keyIndex = mKeyDetector.getKeyIndexAndNearbyCodes(x, y, null);
        // Clears every per-gesture flag, because the same tracker is reused for each new touch of
        // its pointer.
        mKeyAlreadyProcessed = false;
        mIsRepeatableKey = false;
        mIsSlidDown = false;
        mDownX = x;
        mDownY = y;
        setKeyState(keyIndex, x, y);
        if (isValidKeyIndex(keyIndex)) {
            final Key key = mKeys[keyIndex];
            mListener.onPress(key.code);
            mListener.onFirstDownKey(key.code);
            // The listener may have changed the keyboard, so look the key up again.
            keyIndex = mKeyDetector.getKeyIndexAndNearbyCodes(x, y, null);
            setKeyState(keyIndex, x, y);
        }
        if (isValidKeyIndex(keyIndex)) {
            final Key key = mKeys[keyIndex];
            // A repeatable key sends once right away, then the handler repeats it after
            // mDelayBeforeKeyRepeatStart.
            if (key.repeatable) {
                repeatKey(keyIndex);
                mHandler.startKeyRepeatTimer(mDelayBeforeKeyRepeatStart, keyIndex, this);
                mIsRepeatableKey = true;
            }
            startLongPressTimer(keyIndex);
        }
        showKeyPreviewAndUpdateKey(keyIndex);
    }

    public void onMoveEvent(int x, int y, long eventTime) {
        if (mKeyAlreadyProcessed) {
            return;
        }
        mLastX = x;
        mLastY = y;
        final int oldKeyIndex = mKeyIndex;
        final Key oldKey = getKey(oldKeyIndex);

        // The slide-down test comes before key detection, so once a slide is recognised, later
        // moves return early and the key stays the same. Repeatable keys never start a slide.
        if (oldKey != null && mProxy.isSwipeDownEnabled() && !mIsRepeatableKey && isSlideDown(oldKey, x, y)) {
            if (!mIsSlidDown) {
                mIsSlidDown = true;
                mHandler.cancelLongPressTimer();
                mHandler.slideDown(oldKeyIndex, this);
            }
            return;
        }

        final int keyIndex = mKeyDetector.getKeyIndexAndNearbyCodes(x, y, null);
        if (isValidKeyIndex(keyIndex)) {
            // An old key of null means the finger was off every key until now. This branch sends
            // no onRelease or onPress, only sets the key and starts the long-press timer.
            if (oldKey == null) {
                // The finger came onto a key from outside every key.
                setKeyState(keyIndex, x, y);
                startLongPressTimer(keyIndex);
            } else if (!isMinorMoveBounce(x, y, keyIndex)) {
                // The finger slid to another key: release the old one and press the new one.
                mListener.onRelease(oldKey.code);
                mHandler.cancelLongPressTimer();
                setKeyState(keyIndex, x, y);
                mListener.onPress(mKeys[keyIndex].code);
                startLongPressTimer(keyIndex);
            }
        } else if (oldKey != null && !isMinorMoveBounce(x, y, keyIndex)) {
            // The finger left every key.
            mListener.onRelease(oldKey.code);
            mHandler.cancelLongPressTimer();
            setKeyState(keyIndex, x, y);
        }
        // Uses mKeyIndex instead of keyIndex, so a bounce within the hysteresis keeps the old key
        // drawn as pressed.
        showKeyPreviewAndUpdateKey(mKeyIndex);
    }

    public void onUpEvent(int x, int y, long eventTime) {
        // Timers and preview are cleared before the processed check, so they also end when a long
        // press has already handled the key.
        mHandler.cancelKeyTimers();
        mHandler.cancelPopupPreview();
        showKeyPreviewAndUpdateKey(NOT_A_KEY);
        if (mKeyAlreadyProcessed) {
            return;
        }
        int keyIndex = mKeyDetector.getKeyIndexAndNearbyCodes(x, y, null);
        // Also true when the index did not change. For example, with a 10 px hysteresis (100
        // squared), lifting 6 px past the edge onto a neighbour gives 36 < 100, so the original
        // key and its stored point are sent.
        if (isMinorMoveBounce(x, y, keyIndex)) {
            // Use the key the finger went down on when it only bounced off it.
            keyIndex = mKeyIndex;
            x = mKeyX;
            y = mKeyY;
        }
        final Key slidKey = getKey(mKeyIndex);
        // A slide down types the first popup character, upper-cased while shifted: popup "éè"
        // types 'É' when shifted. It then releases the key that was slid on.
        if (mIsSlidDown && slidKey != null && slidKey.popupCharacters != null && slidKey.popupCharacters.length() > 0) {
            final char c = slidKey.popupCharacters.charAt(0);
            final int code = mProxy.isShifted() ? Character.toUpperCase(c) : c;
            mListener.onKey(code, x, y);
            mListener.onRelease(slidKey.code);
        } else if (!mIsRepeatableKey) {
            detectAndSendKey(keyIndex, x, y);
        } else {
            final Key key = getKey(keyIndex);
            if (key != null) {
                mListener.onRelease(key.code);
            }
        }
        mIsSlidDown = false;
        final Key key = getKey(keyIndex);
        if (key != null) {
            mProxy.invalidateKey(key);
        }
    }

    /**
     * Cancels without sending any key or onRelease; it only stops timers, clears the preview and
     * redraws the current key.
     */
    public void onCancelEvent(int x, int y, long eventTime) {
        mHandler.cancelKeyTimers();
        mHandler.cancelPopupPreview();
        showKeyPreviewAndUpdateKey(NOT_A_KEY);
        mIsSlidDown = false;
        final Key key = getKey(mKeyIndex);
        if (key != null) {
            mProxy.invalidateKey(key);
        }
    }

    /**
     * Sends the key once more, while a repeatable key is held.
     */
    public void repeatKey(int keyIndex) {
        final Key key = getKey(keyIndex);
        if (key != null) {
            // The code follows the current shift state. The key's own position is sent rather than
            // the touch point, because repeats happen with no new touch.
            final int code = key.getCode(mProxy.isShifted());
            if (key.text != null) {
                mListener.onText(key.text);
            } else {
                mListener.onKey(code, key.mX, key.mY);
            }
        }
    }

    public int getLastX() {
        return mLastX;
    }

    public int getLastY() {
        return mLastY;
    }

    private void setKeyState(int keyIndex, int x, int y) {
        // The last point is reset as well, so getLastX and getLastY report the point where the key
        // was set until the next move.
        mKeyIndex = keyIndex;
        mKeyX = x;
        mKeyY = y;
        mLastX = x;
        mLastY = y;
    }

    private void startLongPressTimer(int keyIndex) {
        final Key key = getKey(keyIndex);
        // Only keys with popup characters, a popup resource or a tool box popup start the
        // long-press timer.
        if (key != null && (key.popupCharacters != null || key.popupResId != 0 || key.toolBoxKeyboardPopup != null)) {
            mHandler.startLongPressTimer(keyIndex, this);
        }
    }

    /**
     * A move within the hysteresis distance of the key it started on does not change the key.
     */
    private boolean isMinorMoveBounce(int x, int y, int newKey) {
        // Without a keyboard or a hysteresis distance, no move counts as a bounce.
        if (mKeys == null || mKeyHysteresisDistanceSquared < 0) {
            return false;
        }
        final int curKey = mKeyIndex;
        // Also true when both indices are NOT_A_KEY, so moving about off every key changes
        // nothing.
        if (newKey == curKey) {
            return true;
        }
        final Key key = getKey(curKey);
        if (key == null) {
            return false;
        }
        // The point is corrected the same way KeyDetector corrects it, and the comparison is
        // strict, so a distance exactly at the threshold counts as leaving the key.
        return key.squaredDistanceToEdge(mKeyDetector.getTouchX(x), mKeyDetector.getTouchY(y)) < mKeyHysteresisDistanceSquared;
    }

    /**
     * A slide down by more than half the key's height that stays within the key's width, on a key
     * with popup characters.
     */
    private boolean isSlideDown(Key key, int x, int y) {
        if (key.popupCharacters == null || key.popupCharacters.length() == 0) {
            return false;
        }
        // Screen y grows downward, so only a downward move gives a positive dy. For a 60 px tall
        // key, a down at y=100 and a move to y=131 gives 31 > 30, which is a slide.
        final int dy = y - mDownY;
        final int dx = Math.abs(x - mDownX);
        return dy > key.height / 2 && dx < key.width;
    }

    private void showKeyPreviewAndUpdateKey(int keyIndex) {
        // The pressed state is updated before the preview, whatever the preview decides.
        updateKey(keyIndex);
        // While the mini keyboard or two fingers are down, no preview is shown.
        if (mProxy.isMiniKeyboardShowing() || (mProxy.hasDistinctMultitouch() && mProxy.isAtTwoFingersState())) {
            mProxy.showPreview(NOT_A_KEY, this);
        } else {
            mProxy.showPreview(keyIndex, this);
        }
    }

    private void detectAndSendKey(int index, int x, int y) {
        final Key key = getKey(index);
        // Lifting off every key tells the listener the press was cancelled rather than sending a
        // key.
        if (key == null) {
            mListener.onCancel();
            return;
        }
        // Text is sent only for keys whose code is CODE_OUTPUT_TEXT or 0. Any other key with text
        // still sends its code.
        if (key.text != null && (key.code == CodesArrayParser.CODE_OUTPUT_TEXT || key.code == 0)) {
            mListener.onText(key.text);
            mListener.onRelease(key.code);
        } else {
            // The shift-adjusted code is used for both onKey and onRelease, unlike the text
            // branch, which releases key.code.
            final int code = key.getCode(mProxy.isShifted());
            mListener.onKey(code, x, y);
            mListener.onRelease(code);
        }
    }
}
