/*
 * Renders a keyboard's keys into an offscreen bitmap and turns touches into key events through one
 * PointerTracker per pointer id. setKeyboard hands the keys to mKeyDetector and every tracker,
 * then derives the proximity threshold, the swipe distances and the space-bar key from them.
 * onTouchEvent passes each event through several filters in turn: disabled touches, the scroll
 * gesture detector, an open tool box popup, a forwarding mini keyboard and key repeat. Whatever is
 * left goes to the trackers, and PointerQueue decides which earlier pointers to release. UIHandler
 * runs the delayed work: previews, key repeat and long press, where a long press opens a tool box
 * popup or a mini keyboard PopupWindow that receives translated copies of the touch events.
 * invalidateKey and invalidateAllKeys grow mDirtyRect, onBufferDraw repaints the keys inside it
 * into mBuffer, and onDraw copies that bitmap to the screen.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference;
import kr.pelnolia.keyboardsdk.func.debug.DebugLogger;
import kr.pelnolia.keyboardsdk.func.debug.DebugsKotlinKt;
import kr.pelnolia.keyboardsdk.func.debug.Profiler;
import kr.pelnolia.keyboardsdk.theme.KeyIcon;
import kr.pelnolia.keyboardsdk.theme.KeyPopupTheme;
import kr.pelnolia.keyboardsdk.theme.KeyTheme;
import kr.pelnolia.keyboardsdk.theme.KeyboardKeys;
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme;
import kr.pelnolia.keyboardsdk.ui.keyboard.Key;
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyDetector;
import kr.pelnolia.keyboardsdk.ui.keyboard.mini.MiniKeyboardBuilder;
import kr.pelnolia.keyboardsdk.ui.keyboard.mini.MiniKeyboardKeyDetector;
import kr.pelnolia.keyboardsdk.ui.keyboard.mini.MiniKeyboardView;
import kr.pelnolia.keyboardsdk.ui.keyboard.popup.KeyPreviewPopup2;
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey;
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKeyboardPopup;
import kr.pelnolia.keyboardsdk.util.CalculateUtils;

/**
 * Serves as the UI side of PointerTracker: trackers call back into showPreview, invalidateKey,
 * isShifted and the other UIProxy methods, while this view owns the trackers, the shared handler
 * and the drawing buffer.
 */
public class KeyboardBaseView extends View implements PointerTracker.UIProxy {

    /**
     * Index meaning "no key". showPreview treats it as a request to dismiss the preview, and
     * dismissKeyPreview hands it to every tracker through updateKey.
     */
    public static final int NOT_A_KEY = -1;

    private static final String TAG = "KeyboardBaseView";
    private static final boolean DEBUG = false;

    /**
     * Shared listener whose callbacks all do nothing; its onScroll returns false, so a scroll sent
     * to it is never consumed.
     */
    public static final KeyboardActionListener EMPTY_LISTENER = new Adapter();

    private final boolean mShowTouchPoints = true;

    //region [keyPreview]
    private final SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(getContext());
    /**
     * Preference source for the long-press delay read in the constructor, the swipe-down flag and
     * the font scale used for code -7 labels; the same instance is handed to every PointerTracker.
     */
    private final SettingPreference keyboardPreference = SettingPreference.Companion.getInstance (getContext());
    /**
     * When false, onDrawKeyLabel skips the small first-popup-character hint in the key's top-right
     * corner.
     */
    private boolean mShowPopupCharacters = true;
    /**
     * Created on the first setKeyboard call and only closed on later calls. UIHandler messages use
     * it without a null check, so setKeyboard must run before any preview message is handled.
     */
    private KeyPreviewPopup2 keyPreviewPopup;
    /**
     * mKeyTextColor colours labels of inactive keys and mActiveKeyTextColor those with key.active.
     * On keys that carry a KeyTheme, onDrawKeyLabel replaces both with the theme colours.
     */
    public int mKeyTextColor, mActiveKeyTextColor, mMiniPreviewTextColor;
    /**
     * Text size for labels longer than one character, for example a three-letter function key.
     */
    public int mLabelTextSize;
    /**
     * Despite its name, this is used as a colour: with a live theme it tints icons, the more icon
     * and label text.
     */
    private int mLiveThemeFont = 0;
    //region [mKeyTextSize]
    private int mKeyTextSize, mSmallKeyTextSize = 0;
    /**
     * mNumberTextSize is used for single-character labels on isNumKey keys. The mini-preview size
     * and margins place the corner hint and the more icon.
     */
    private int mNumberTextSize, mMiniPreviewTextSize, mMiniPreviewTextMarginTop, mMiniPreviewTextMarginRight;
    //endregion
    private Typeface mKeyTextStyle = Typeface.DEFAULT;
    /**
     * Read from the symbolColorScheme attribute and only exposed through its getter.
     */
    private int mSymbolColorScheme = 0;
    /**
     * mShadowColor and mShadowRadius are set on the paint just around each label and hint draw,
     * then the shadow layer is cleared again.
     */
    private int mShadowColor;
    private float mShadowRadius;
    /**
     * Insets in pixels, 3.5dp vertical and 3dp horizontal, between a themed key's cell and its
     * background drawable; at density 2 they come to 7 and 6.
     */
    public int v_margin, h_margin;
    /**
     * Marker drawn at the top-right of keys that own a tool box popup; it is loaded once in the
     * constructor and reused for every such key.
     */
    public BitmapDrawable subkeyMoreIcon;
    //endregion



    //region [OnKeyboardActionListener]
    public static class Adapter implements KeyboardActionListener {
        @Override public void onKey(int primaryCode, int x, int y) {
        }

        /**
         * Returning false leaves the gesture unconsumed, so onTouchEvent keeps routing the event
         * to the pointer trackers.
         */
        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override public void onText(CharSequence text) {
        }

        @Override public void swipeLeft() {
        }

        @Override public void swipeRight() {
        }

        @Override public void swipeUp() {
        }

        @Override public void swipeDown() {
        }

        @Override public void onPress(int primaryCode) {
        }

        @Override public void onRelease(int primaryCode) {
        }

        @Override public void onFirstDownKey(int primaryCode) { }

        @Override public void onToolBoxKey(ToolBoxKey toolBoxKey, int position) { }

        @Override public void onCancel() {
        }
    }

    /**
     * Also pushed into each PointerTracker. The mini keyboard's forwarding listener calls it
     * without a null check, so it must be set before a mini keyboard can open.
     */
    private KeyboardActionListener mKeyboardActionListener;

    /**
     * Listener for virtual keyboard events.
     */
    public interface KeyboardActionListener {

        /**
         * Called when the user presses a key.
         *
         * @param primaryCode the code of the key being pressed
         */
        void onPress(int primaryCode);

        /**
         * Called when the user releases a key.
         *
         * @param primaryCode the code of the key that was released
         */
        void onRelease(int primaryCode);

        void onFirstDownKey(int primaryCode);

        /**
         * Send a key press to the listener.
         *
         * @param primaryCode this is the key that was pressed
         * @param x x value of the key press
         * @param y y value of the key press
         */
        void onKey(int primaryCode, int x, int y);

        /**
         * Sends a string of characters to the listener.
         *
         * @param text the string of characters to be sent
         */
        void onText(CharSequence text);

        /**
         * Called when user performs a left swipe gesture.
         */
        void swipeLeft();

        /**
         * Called when user performs a right swipe gesture.
         */
        void swipeRight();

        /**
         * Called when user performs an up swipe gesture.
         */
        void swipeUp();

        /**
         * Called when user performs a down swipe gesture.
         */
        void swipeDown();

        /**
         * Called when the user scrolls over the keyboard.
         */
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        /**
         * Called when a tool box key is selected.
         */
        void onToolBoxKey(ToolBoxKey toolBoxKey, int position);

        /**
         * Called when the action is cancelled.
         */
        void onCancel();
    }
    //endregion

    //region [MiniKeyboard]
    private int mMiniKeyboardXml;
    /**
     * Defaults to this view; setPopupParent replaces it so that a mini keyboard can refer back to
     * the keyboard that opened it.
     */
    private View mMiniKeyboardParent;
    /**
     * One PopupWindow reused for every mini keyboard. It has no background drawable, and clipping
     * is disabled so the popup may extend past the screen edges.
     */
    private final PopupWindow mMiniKeyboardPopup;
    /**
     * Non-null only while a mini keyboard is shown: set in onLongPress, cleared by
     * dismissPopupKeyboard or a failed show. While it is set, onTouchEvent forwards touches to it
     * and onBufferDraw dims the keyboard.
     */
    private KeyboardBaseView mMiniKeyboard;
    private int mMiniKeyboardBackgroundResId;
    /**
     * Shared downTime for every synthetic event sent to the current mini keyboard, so the mini
     * view sees all of them as one gesture.
     */
    private long mMiniKeyboardPopupTime;
    /**
     * Offset, in this view's coordinates, that generateMiniKeyboardMotionEvent subtracts to turn
     * this view's touch points into mini keyboard coordinates.
     */
    private int mMiniKeyboardOriginX, mMiniKeyboardOriginY;
    /**
     * Pointer id whose long press opened the mini keyboard; only that pointer's coordinates are
     * forwarded to the mini view.
     */
    private int mMiniKeyboardTrackerId;
    /** Maximum allowable distance from the original touch event to the popup. */
    private final float mMiniKeyboardSlideAllowance;
    //endregion

    public static final int[] LONG_PRESSABLE_STATE_SET = {android.R.attr.state_long_pressable};
    public static final int[] EMPTY_STATE_SET = View.EMPTY_STATE_SET;

    /**
     * Single paint shared by every key draw. Colour, size, typeface, alignment, alpha and shadow
     * are set per key; onDrawKey resets the colour to opaque black before each key, which also
     * restores full alpha after the hint path lowers it.
     */
    private final Paint mPaint;

    private final Rect mPadding;
    /** The dirty region in the keyboard bitmap */
    private final Rect mDirtyRect;
    /**
     * Key array returned by mKeyDetector.setKeyboard; setKeyboard hands it to every existing
     * tracker.
     */
    private Key[] keys;
    /**
     * Reused in onBufferDraw to receive the canvas clip bounds without a new allocation on every
     * draw.
     */
    private final Rect mClipRegion;

    // Variables for dealing with multiple pointers
    private final ArrayList<PointerTracker> mPointerTrackers;
    /**
     * Trackers in the order their pointers went down; the up and cancel handlers use it to decide
     * which older pointers to release.
     */
    private final PointerQueue mPointerQueue;

    /**
     * Key last passed to invalidateKey. onBufferDraw redraws only this key when the clip lies
     * within it, and clears the field after every buffer draw.
     */
    private Key mInvalidatedKey;
    /**
     * Set by setKeyboard and setKeyboardScaleY; on the next buffer draw it makes onBufferDraw
     * check the bitmap size and mark the whole view dirty.
     */
    private boolean mKeyboardChanged;
    /**
     * Read once from the platform feature flag. When false, onTouchEvent drives only tracker 0 and
     * infers presses from changes in pointer count.
     */
    private final boolean mHasDistinctMultitouch;
    /**
     * Pointer count of the previous event, starting at 1; only the path without distinct
     * multitouch reads and updates it.
     */
    private int mOldPointerCount;
    /** Whether the keyboard bitmap needs to be redrawn before it's blitted. **/
    private boolean mDrawPending;
    /**
     * Bottom gap read from resources in setKeyboard; computeProximityThreshold adds it to each
     * key's height.
     */
    private int mKeyboardVerticalGap;

    /** The keyboard bitmap for faster updates */
    private Bitmap mBuffer;

    /**
     * Maps a text size to the measured pixel height of the reference character. Entries are keyed
     * by size alone and are never removed.
     */
    private final HashMap<Integer, Integer> mTextHeightCache;
    /**
     * Moves the baseline down by half the cap height, so text sits vertically centred in the key.
     */
    private final float KEY_LABEL_VERTICAL_ADJUSTMENT_FACTOR = 0.5f;
    private final String KEY_LABEL_HEIGHT_REFERENCE_CHAR = "H";

    /**
     * A single handler shared by this view and every PointerTracker, so one cancel call stops the
     * timers of all pointers.
     */
    private final UIHandler mHandler;

    //region [SwipeTracker]
    private final GestureDetector mGestureDetector;

    /**
     * Receives every event that gets past the touch-disabled checks in onTouchEvent.
     */
    private final SwipeTracker mSwipeTracker;
    private final int mSwipeThreshold;
    /**
     * Fling speed threshold of 380dp per second in pixels, for example 760 at density 2; set in
     * the constructor and exposed through its getter.
     */
    private final int mSwipeVelocityThreshold;
    /**
     * Horizontal swipe distance of 140dp in pixels. calculateSwipeDistances derives the vertical
     * and space-bar thresholds from it.
     */
    private final int mSwipeXDistanceThreshold;
    /**
     * Recomputed by calculateSwipeDistances on every setKeyboard.
     */
    private     int mSwipeYDistanceThreshold;

    /**
     * One third of the horizontal swipe threshold; it is recomputed with each keyboard.
     */
    private       int mSwipeSpaceXDistanceThreshold;
    private final boolean mDisambiguateSwipe;
    //endregion


    public int getSwipeVelocityThreshold() {
        return mSwipeVelocityThreshold;
    }

    public int getSwipeXDistanceThreshold() {
        return mSwipeXDistanceThreshold;
    }

    public int getSwipeSpaceXDistanceThreshold() {
        return mSwipeSpaceXDistanceThreshold;
    }

    public Drawable getmKeyBackground() {
        return mKeyBackground;
    }

    private KeyboardBase mKeyboard;
    /**
     * Set by disableTouchesTillFingersAreUp; cleared once a single-pointer down, up or cancel
     * event arrives.
     */
    private boolean mTouchesAreDisabledTillLastFingerIsUp = false;

    /**
     * First key with code 32, the space character, found in setKeyboard; it stays null when the
     * keyboard has no such key.
     */
    private Key mSpaceBarKey = null;
    /**
     * Set on each ACTION_DOWN in the distinct-multitouch path; any up or cancel clears it, so it
     * only describes the gesture in progress.
     */
    private boolean mIsFirstDownEventInsideSpaceBar = false;
    /**
     * Reused point that holds the first pointer's coordinates on ACTION_DOWN for the space-bar
     * test.
     */
    private final Point mFirstTouchPoint = new Point(0, 0);

    // Drawing
    /** Whether preview is enabled or not */
    private boolean mShowPreview = true;
    /** The canvas drawing into {@link #mBuffer} */
    private Canvas mCanvas;
  public int mOldPopupPreviewX = 0;
  public int mOldPopupPreviewY = 0;
    /**
     * Maps touch coordinates to keys. inflateMiniKeyboardContainer swaps in a
     * MiniKeyboardKeyDetector on the mini view, which is why the field is public.
     */
    public KeyDetector mKeyDetector = new KeyDetector();
    private Drawable mKeyBackground;
    /**
     * Last index passed to showPreview.
     */
    private int mOldPreviewKeyIndex = NOT_A_KEY;
    /**
     * Distance handed to each tracker together with the keys in setKeyboard and getPointerTracker.
     */
    private float mKeyHysteresisDistance;
    private double scaleY = 1;
    /**
     * Tool box popup opened by the last long press on such a key. While it exists and is not
     * dismissed, onTouchEvent sends every event to it; a later down event dismisses it and sets
     * the field to null.
     */
    public ToolBoxKeyboardPopup largeToolBoxKeyboardPopup;
    public static final int NUMBER_HINT_VERTICAL_ADJUSTMENT_PIXEL = -1;
    /**
     * Added to the key detector's vertical offset, so touches map to keys a fixed distance higher
     * or lower.
     */
    private float mVerticalCorrection;
    private int mPreviewOffset;
    private int mPreviewHeight;
    // Popup Keyboard
    private int mPopupLayout;
    /**
     * Recreated around the current preview popup on every setKeyboard; each MSG_DISMISS_PREVIEW
     * hides it.
     */
    public PopupHandler popupHandler;

    public int getSmallKeyTextSize() {
        return mSmallKeyTextSize;
    }

    public void setSmallKeyTextSize(int mSmallKeyTextSize) {
        this.mSmallKeyTextSize = mSmallKeyTextSize;
    }

    public KeyboardTheme theme;
    /**
     * Fraction from 0 to 1, scaled by 255 into the themed key background's alpha; 0.5 gives alpha
     * 127.
     */
    public double keyBackgroundOpacity = 1.0;
    /**
     * Milliseconds before a long press fires. It is read once from the preference in the
     * constructor and used by the startLongPressTimer overload that takes no delay.
     */
    public int longPressDelayTime = 0;
    /**
     * Chooses the large fixed icon dimensions of a KeyIcon instead of the normal ones.
     */
    public boolean isLargeKeyboard = false;

    public double getKeyBackgroundOpacity() {
        return keyBackgroundOpacity;
    }

    /**
     * Marks the whole keyboard for a redraw, because every themed key background uses this alpha.
     */
    public void setKeyBackgroundOpacity(double keyBackgroundOpacity) {
        this.keyBackgroundOpacity = keyBackgroundOpacity;
        invalidateAllKeys();
    }
    /**
     * Checked in showPreview, showKey and showSlidedKey; when false, previews are neither
     * scheduled nor shown.
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        mShowPreview = previewEnabled;
    }

    public boolean isPreviewEnabled() {
        return mShowPreview;
    }

    public boolean isLargeKeyboard() {
        return isLargeKeyboard;
    }
    public void setLargeKeyboard(boolean largeKeyboard) {
        isLargeKeyboard = largeKeyboard;
    }

    public boolean isShowPopupCharacters() {
        return mShowPopupCharacters;
    }

    public void setShowPopupCharacters(boolean mShowPopupCharacters) {
        this.mShowPopupCharacters = mShowPopupCharacters;
    }

    public int getActiveKeyTextColor() {
        return mActiveKeyTextColor;
    }

    public void setActiveKeyTextColor(int activeKeyTextColor) {
        mActiveKeyTextColor = activeKeyTextColor;
    }

    public int getKeyTextColor() {
        return mKeyTextColor;
    }

    public void setKeyTextColor(int color) {
        mKeyTextColor = color;
    }

    public int getLabelTextSize() {
        return mLabelTextSize;
    }
    public void setLabelTextSize(int textSize) {
        mLabelTextSize = textSize;
    }

    public int getKeyTextSize() {
        return mKeyTextSize;
    }
    public void setKeyTextSize(int textSize) {
        mKeyTextSize = textSize;
    }

    public KeyboardBase getKeyboard() {
        return mKeyboard;
    }

    public Typeface getKeyTextStyle() {
        return mKeyTextStyle;
    }
    public void setKeyTextStyle(Typeface keyTextStyle) {
        mKeyTextStyle = keyTextStyle;
    }

    public int getSymbolColorScheme() {
        return mSymbolColorScheme;
    }

    public void setKeyBackground(Drawable keyBackground) {
        mKeyBackground = keyBackground;
    }

    public int getmLiveThemeFont() {
        return mLiveThemeFont;
    }

    public void setmLiveThemeFont(int mLiveThemeFont) {
        this.mLiveThemeFont = mLiveThemeFont;
    }

    public KeyboardActionListener getOnKeyboardActionListener() {
        return mKeyboardActionListener;
    }

    public boolean isFirstDownEventInsideSpaceBar() {
        return mIsFirstDownEventInsideSpaceBar;
    }

    /**
     * Returns the state of the shift key of the keyboard, if any.
     * @return true if the shift is in a pressed state, false otherwise. If there is
     * no keyboard attached, it returns false.
     */
    @Override
    public boolean isShifted() {
        if (mKeyboard != null) {
            return mKeyboard.isShifted();
        }
        return false;
    }
    /**
     * Returns true, and redraws every key, only when the attached keyboard reports that the shift
     * state actually changed.
     */
    public boolean setShifted(boolean shifted) {
        if (mKeyboard != null) {
            if (mKeyboard.setShifted(shifted)) {
                invalidateAllKeys();
                return true;
            }
        }
        return false;
    }

    /**
     * Enables or disables proximity correction of the key detector.
     * @param enabled whether or not the proximity correction is enabled
     */
    public void setProximityCorrectionEnabled(boolean enabled) {
        mKeyDetector.setProximityCorrectionEnabled(enabled);
    }

    /**
     * Returns true if proximity correction is enabled.
     */
    public boolean isProximityCorrectionEnabled() {
        return mKeyDetector.isProximityCorrectionEnabled();
    }

    /**
     * Computes the proximity threshold from the average key size.
     */
    private void computeProximityThreshold(final KeyboardBase base) {
        if (base == null) {
            return;
        }
        final Key[] keys = mKeyDetector.getKeys();
        if (keys == null) {
            return;
        }
        int length = keys.length;
        int touchableWidth = 0;

        for (Key key : keys) {
            touchableWidth += Math.min(key.width, key.height + mKeyboardVerticalGap) + key.gap;
        }
        // A negative sum can only come from int overflow or negative sizes, and a zero length
        // would divide by zero; in both cases the previous threshold is kept.
        if (touchableWidth < 0 || length == 0)  {
            return;
        }
        mKeyDetector.setProximityThreshold((int) (touchableWidth * 1.4f / length));

    }

    public KeyboardBaseView(Context context, AttributeSet attrs) {
        // Uses the theme attribute keyboardBaseViewStyle as the default style.
        this(context, attrs, R.attr.keyboardBaseViewStyle);
    }

    public KeyboardBaseView(Context context, AttributeSet attrs, int defStyle) {
        // Reads every styled attribute, sets up popups, paint, thresholds and the gesture
        // detector, and loads the final delay and interval fields declared further down in the
        // class.
        super(context, attrs, defStyle);
        mPointerTrackers = new ArrayList<>();
        mPointerQueue = new PointerQueue();
        mOldPointerCount = 1;
        mSwipeTracker = new SwipeTracker();
        mDirtyRect = new Rect();
        mClipRegion = new Rect(0, 0, 0, 0);
        mTextHeightCache = new HashMap<>();
        mHandler = new UIHandler();
        v_margin = CalculateUtils.INSTANCE.convertDpToPixels(3.5f, getContext());
        h_margin = CalculateUtils.INSTANCE.convertDpToPixels(3.0f, getContext());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyboardBaseView, defStyle, R.style.KeyboardBaseView);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only attributes present in the XML or style are visited, so a field whose attribute is
        // absent keeps its Java default, for example mKeyTextSize stays 0 rather than 18.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.KeyboardBaseView_keyboardBackground) {
                 setBackgroundResource(a.getResourceId(attr, 0));
            } else if (attr == R.styleable.KeyboardBaseView_keyBackground) {
                mKeyBackground = a.getDrawable(attr);
            } else if (attr == R.styleable.KeyboardBaseView_keyHysteresisDistance) {
                mKeyHysteresisDistance = a.getDimensionPixelOffset(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_verticalCorrection) {
                mVerticalCorrection = a.getDimensionPixelOffset(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_keyPreviewLayout) {
                mPreviewLayoutId = a.getResourceId(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_keyPreviewBackground) {
                mPreviewBackgroundResId = a.getResourceId(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_keyPreviewOffset) {
                mPreviewOffset = a.getDimensionPixelOffset(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_keyPreviewHeight) {
                mPreviewHeight = a.getDimensionPixelSize(attr, 80);
            } else if (attr == R.styleable.KeyboardBaseView_keyTextSize) {
                mKeyTextSize = a.getDimensionPixelSize(attr, 18);
            } else if (attr == R.styleable.KeyboardBaseView_numberTextSize) {
                mNumberTextSize = a.getDimensionPixelSize(attr, 14);
            } else if (attr == R.styleable.KeyboardBaseView_miniPreviewTextSize) {
                mMiniPreviewTextSize = a.getDimensionPixelSize(attr, 14);
            } else if (attr == R.styleable.KeyboardBaseView_keyTextColor) {
                mKeyTextColor = a.getColor(attr, 0xFF000000);
            } else if (attr == R.styleable.KeyboardBaseView_activeKeyTextColor) {
                mActiveKeyTextColor = a.getColor(attr, 0xFF000000);
            } else if (attr == R.styleable.KeyboardBaseView_miniPreviewTextColor) {
                mMiniPreviewTextColor = a.getColor(attr, 0xFF000000);
            } else if (attr == R.styleable.KeyboardBaseView_labelTextSize) {
                mLabelTextSize = a.getDimensionPixelSize(attr, 14);
            } else if (attr == R.styleable.KeyboardBaseView_miniPreviewTextMarginTop) {
                mMiniPreviewTextMarginTop = a.getDimensionPixelSize(attr, 14);
            } else if (attr == R.styleable.KeyboardBaseView_miniPreviewTextMarginRight) {
                mMiniPreviewTextMarginRight = a.getDimensionPixelSize(attr, 14);
            } else if (attr == R.styleable.KeyboardBaseView_popupLayout) {
                mPopupLayout = a.getResourceId(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_miniKeyboardBackground) {
                mMiniKeyboardBackgroundResId = a.getResourceId(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_miniKeyboardXml) {
                mMiniKeyboardXml = a.getResourceId(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_shadowColor) {
                mShadowColor = a.getColor(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_shadowRadius) {
                mShadowRadius = a.getFloat(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_backgroundDimAmount) {
                mBackgroundDimAmount = a.getFloat(attr, 0.5f);
            } else if (attr == R.styleable.KeyboardBaseView_keyTextStyle) {
                // NORMAL and BOLD map to the shared default typefaces; any other style value, such
                // as italic, goes through Typeface.defaultFromStyle.
                int textStyle = a.getInt(attr, 0);
                switch (textStyle) {
                    case Typeface.NORMAL:
                        mKeyTextStyle = Typeface.DEFAULT;
                        break;
                    case Typeface.BOLD:
                        mKeyTextStyle = Typeface.DEFAULT_BOLD;
                        break;
                    default:
                        mKeyTextStyle = Typeface.defaultFromStyle(textStyle);
                        break;
                }
            } else if (attr == R.styleable.KeyboardBaseView_symbolColorScheme) {
                mSymbolColorScheme = a.getInt(attr, 0);
            }
        }

        // Gives the TypedArray back to the framework; it must not be read after this point.
        a.recycle();

        Resources resources = getResources();
        mDelayBeforePreview = resources.getInteger(R.integer.config_delay_before_preview);
        mDelayAfterPreview = resources.getInteger(R.integer.config_delay_after_preview);

        mMiniKeyboardParent = this;
        mMiniKeyboardPopup = new PopupWindow(context);
        mMiniKeyboardPopup.setBackgroundDrawable(null);
        mMiniKeyboardPopup.setClippingEnabled(false);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Starts at size 0; onDrawKeyLabel sets the real size before each draw.
        mPaint.setTextSize(0);
        mPaint.setTextAlign(Align.CENTER);
        mPaint.setAlpha(255);
        mPadding = new Rect(0, 0, 0, 0);

        // Passed to MiniKeyboardKeyDetector, so a finger may slide this far outside a mini
        // keyboard and still select its keys.
        mMiniKeyboardSlideAllowance = resources.getDimension(R.dimen.mini_keyboard_slide_allowance);
        subkeyMoreIcon =  (BitmapDrawable) resources.getDrawable(R.drawable.ic_key_more, null);
        mSwipeThreshold = (int) (resources.getDisplayMetrics().density * 500.0f);
        mDisambiguateSwipe = true;



        // Converts dp to pixels; at density 2 the velocity threshold becomes 760 and the
        // horizontal distance 280.
        mDisplayDensity = getResources().getDisplayMetrics().density;
        mSwipeVelocityThreshold = (int) (380.0f * mDisplayDensity);
        mSwipeXDistanceThreshold = (int) (mDisplayDensity * 140.0f);
        final GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls go to the listener unless a tool box popup is showing, in which case
                // onTouchEvent's popup branch gets the event instead. When the listener consumes a
                // scroll, the long-press timer is cancelled so the drag cannot open a popup.
                if (mKeyboardActionListener != null) {
                    if (largeToolBoxKeyboardPopup != null &&  largeToolBoxKeyboardPopup.isShowing()) {
                        return false;
                    } else {
                        boolean ret = mKeyboardActionListener.onScroll(e1, e2, distanceX, distanceY);
                        if (ret) {
                            mHandler.cancelLongPressTimer();
                        }
                        return ret;
                    }
                }
                return false;
            }

            @Override
            public  boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        };

        // No handler is passed, so the detector runs on this thread's looper. Built-in long press
        // is disabled because UIHandler's MSG_LONGPRESS_KEY handles long presses.
        mGestureDetector = new GestureDetector(getContext(), listener, null, true);
        mGestureDetector.setIsLongpressEnabled(false);

        mHasDistinctMultitouch = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);

        mKeyRepeatInterval = resources.getInteger(R.integer.config_key_repeat_interval);

        // The small size starts equal to the regular key text size read from the attributes.
        mSmallKeyTextSize = mKeyTextSize;
        // Read once here; a later change to the preference only takes effect if longPressDelayTime
        // is assigned again.
        longPressDelayTime = keyboardPreference.getLongClickDelayTime();

        // view set
        setFocusable(true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching runs close so that no handler message or popup outlives the view.
        super.onDetachedFromWindow();
        close();
    }

    public void close() {
        // Cancels timers and messages, dismisses the mini keyboard and closes the preview, then
        // frees the bitmap. A later onDraw builds a new buffer because mBuffer is null.
        mHandler.cancelAllMessages();
        dismissPopupKeyboard();
        hidePopup();

        if (mBuffer != null) {
            mBuffer.recycle();
        }
        mBuffer = null;
        mCanvas = null;
    }

    public void setOnKeyboardActionListener(KeyboardActionListener listener) {
        // Existing trackers receive the new listener here; trackers created later get it from
        // getPointerTracker.
        mKeyboardActionListener = listener;
        for (PointerTracker tracker : mPointerTrackers) {
            tracker.setOnKeyboardActionListener(listener);
        }
    }

    /**
     * Called when a key is long pressed. Opens the tool box popup or the mini keyboard
     * associated with this key.
     *
     * @param popupKey the key that was long pressed
     * @return true if the long press is handled, false otherwise.
     */
    //region [popupKeyboard]
    public boolean onLongPress(Key popupKey) {
        // The view's position in its window is measured on the first long press and cached, and
        // every later popup placement reuses it.
        if (mWindowOffset == null) {
            int[] windowLocation = new int[2];
            mWindowOffset = windowLocation;
            getLocationInWindow(windowLocation);
        }

        // Keys with a tool box popup open it, but only while no mini keyboard is showing. A
        // failure in showAtKeyLocation is only printed; the popup is still stored and the press
        // counts as handled.
        if (popupKey.toolBoxKeyboardPopup != null) {
            if (mMiniKeyboardPopup != null && !mMiniKeyboardPopup.isShowing()) {
                ToolBoxKeyboardPopup popupView = popupKey.toolBoxKeyboardPopup.get(getContext());
                popupView.init(theme, mKeyboardActionListener);
                popupView.setShifted(this.isShifted());
                try {
                    popupView.showAtKeyLocation(this, mWindowOffset[0], mWindowOffset[1], popupKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                largeToolBoxKeyboardPopup = popupView;
                return true;
            }
        }

        // Without popup characters there is nothing to show, so openPopupIfRequired leaves the
        // tracker untouched.
        if (popupKey.popupCharacters == null) {
            return false;
        }

        // A mini keyboard never opens on top of a showing tool box popup.
        if (largeToolBoxKeyboardPopup != null && largeToolBoxKeyboardPopup.isShowing()) {
            return false;
        }

        // Keys right of the view's midpoint anchor the popup to their right edge. With a measured
        // width of 1080, a key at x 600 gives true.
        boolean shouldAlignLeftToRight = popupKey.mX > this.getMeasuredWidth()/2;
        View popupKeyboardContainer = inflateMiniKeyboardContainer(popupKey, shouldAlignLeftToRight);
        mMiniKeyboard = (MiniKeyboardView) popupKeyboardContainer.findViewById(R.id.mini_keyboard);
        List<Key> mKeys = mMiniKeyboard.getKeyboard().getKeys();

        // With a mini-keyboard popup theme, a live theme gets a fixed dialog background and other
        // themes use the theme image; every mini key also gets a KeyTheme built from the same
        // popup theme.
        if(theme != null && theme.getPopup() != null && theme.getPopup().getMinikeyboard() != null) {
            KeyPopupTheme popupTheme = theme.getPopup().getMinikeyboard();
            if(theme.isLiveTheme()) {
                mMiniKeyboard.setBackground(getResources().getDrawable(R.drawable.background_dialog, null));
            } else {
                mMiniKeyboard.setBackground(popupTheme.getBackgroundImage());
            }
            for (Key key : mKeys) {
              setMiniKeyboardKeyTheme(key, popupTheme, theme.isLiveTheme());
            }
        }


        int[] mWindowOffset = this.mWindowOffset;
        // Places the popup so its bottom, less its bottom padding, meets the key's top. Example:
        // key y 300, window y 1500, padding top 10, container height 200, padding bottom 8 gives
        // 1500 + 300 + 10 − 200 + 8 = 1618.
        int popupY = popupKey.mY + mWindowOffset[1];
        popupY += getPaddingTop();
        popupY -= popupKeyboardContainer.getMeasuredHeight();
        popupY += popupKeyboardContainer.getPaddingBottom();
        int popupX = popupKey.mX + mWindowOffset[0];
        popupX += getPaddingLeft();
        // By default the popup's left edge lines up with the key's left edge, so the key's x is
        // the origin for forwarded touches.
        mMiniKeyboardOriginX = popupKey.mX;
        // Align the panel right to the key when the key is on the right half.
        if (shouldAlignLeftToRight) {
            // Right-aligned case: the popup's right edge meets the key's right edge plus the right
            // padding, and the origin moves left by the same amount.
            popupX = mWindowOffset[0] + popupKey.mX + popupKey.width - popupKeyboardContainer.getMeasuredWidth();
            popupX += getPaddingRight();
            mMiniKeyboardOriginX = popupKey.mX - popupKeyboardContainer.getMeasuredWidth() + popupKey.width + getPaddingRight();
        }
        // Turns the popup's window y back into view coordinates inside its top padding, then adds
        // a quarter of the key height. Example: 1618 + 8 − 1500 = 126, plus 160 / 4 = 40, gives
        // 166.
        mMiniKeyboardOriginY = popupY + popupKeyboardContainer.getPaddingTop() - mWindowOffset[1];
        mMiniKeyboardOriginY += (popupKey.height / 4);

        // Set up mini keyboard view.
        mMiniKeyboard.setShifted(isShifted());
        mMiniKeyboard.setPreviewEnabled(false);
        mMiniKeyboardPopup.setContentView(popupKeyboardContainer);
        mMiniKeyboardPopup.setWidth(popupKeyboardContainer.getMeasuredWidth());
        mMiniKeyboardPopup.setHeight(popupKeyboardContainer.getMeasuredHeight());
        // If the window cannot be shown, the error is logged and mMiniKeyboard is cleared, so
        // onTouchEvent stops forwarding to a view that is not visible.
        try {
            mMiniKeyboardPopup.showAtLocation(this, Gravity.NO_GRAVITY, popupX, popupY);
        } catch (Exception e) {
            DebugsKotlinKt.getDebugLogger().log(e);
            mMiniKeyboard = null;
            return false;
        }
        mHandler.dismissPreview(mDelayAfterPreview, popupKey);
        // The popup time doubles as the downTime of the synthetic down and move events below.
        long eventTime = SystemClock.uptimeMillis();
        mMiniKeyboardPopupTime = eventTime;
        // Inject down and move events on the key to the mini keyboard.
        MotionEvent downEvent = generateMiniKeyboardMotionEvent(MotionEvent.ACTION_DOWN, popupKey.mX + popupKey.width / 2, popupKey.mY + popupKey.height / 2, eventTime);
        mMiniKeyboard.onTouchEvent(downEvent);
        MotionEvent moveEvent = generateMiniKeyboardMotionEvent(MotionEvent.ACTION_MOVE, popupKey.mX + popupKey.width / 2, popupKey.mY + popupKey.height/2, eventTime);
        mMiniKeyboard.onTouchEvent(moveEvent);
        // The obtained events are recycled once the mini view has handled them.
        downEvent.recycle();
        moveEvent.recycle();
        // Invalidate all keys in order to clear all key previews showing now.
        invalidateAllKeys();
        return true;
    }

    /**
     * Subtracts the mini keyboard origin from this view's coordinates, with metaState 0. Example:
     * x 250 with origin x 200 becomes 50 in the mini view.
     */
    private MotionEvent generateMiniKeyboardMotionEvent(int action, int x, int y, long eventTime) {
        return MotionEvent.obtain(mMiniKeyboardPopupTime, eventTime, action, x - mMiniKeyboardOriginX, y - mMiniKeyboardOriginY, 0);
    }

    private boolean isLatinF1Key(Key key) {
        return false;
    }

    private boolean isNonMicLatinF1Key(Key key) {
        return isLatinF1Key(key) && key.label != null;
    }

    /**
     * An empty list gives false; otherwise only the first key's flags are read, and they must mark
     * both the top and bottom edges.
     */
    private static boolean isOneRowKeys(List<Key> keys) {
        if (keys.size() == 0) return false;
        final int edgeFlags = keys.get(0).edgeFlags;
        // 4 and 8 are the top and bottom edge flags
        return ((edgeFlags & Key.EDGE_TOP) != 0) && ((edgeFlags & Key.EDGE_BOTTOM) != 0);
    }

    /**
     * True when the first or last popup character is an ASCII digit.
     */
    private static boolean isNumberAtEdgeOfPopupChars(Key key) {
        return isNumberAtLeftmostPopupChar(key) || isNumberAtRightmostPopupChar(key);
    }

    /**
     * Null or empty popup characters give false; "1qa" gives true because its first character is
     * '1'.
     */
    public static boolean isNumberAtLeftmostPopupChar(Key key) {
        if (key.popupCharacters != null && key.popupCharacters.length() > 0 && isAsciiDigit(key.popupCharacters.charAt(0))) {
            return true;
        }
        return false;
    }

    public static boolean isNumberAtRightmostPopupChar(Key key) {
        if (key.popupCharacters != null && key.popupCharacters.length() > 0 && isAsciiDigit(key.popupCharacters.charAt(key.popupCharacters.length() - 1))) {
            return true;
        }
        return false;
    }

    /**
     * True only for two or more popup characters.
     */
    private static boolean hasMultiplePopupChars(Key key) {
        if (key.popupCharacters != null && key.popupCharacters.length() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Character.isDigit also accepts digits from other scripts, so the code-point test keeps only
     * '0' to '9'.
     */
    private static boolean isAsciiDigit(char c) {
        return (c < 0x80) && Character.isDigit(c);
    }

    /**
     * Returns the text in upper case when the keyboard is shifted. Hangul jamo are
     * replaced by their doubled forms.
     */
    public CharSequence adjustCase(CharSequence label) {
        // mKeyboard must be set, and when shifted a non-null label must not be empty, because
        // charAt(0) is read before any length check. Labels under three characters starting
        // lowercase are upper-cased, so "ab" becomes "AB" while "abc" stays as is.
        if (mKeyboard.isShifted() && label != null) {
            char firstChar = label.charAt(0);
            if (label.length() < 3 && Character.isLowerCase(firstChar)) {
                label = label.toString().toUpperCase();
            } else if (('\u3131' <= firstChar && firstChar <= '\u314e') || ('\u314f' <= firstChar && firstChar <= '\u3163')) {
                label = toKoreanUpperCase(label);
            }
        }
        return label;
    }

    public static CharSequence toKoreanUpperCase(CharSequence text) {
        // Maps each character on its own, so the result has the same length as the input and
        // characters without a doubled form come back unchanged.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(toKoreanUpperCase(text.charAt(i)));
        }
        return builder;
    }

    // Maps plain Hangul jamo to their doubled (shifted) forms.
    public static char toKoreanUpperCase(char c) {
        // Seven jamo have a doubled form; every other character falls to the default branch.
        switch (c) {
            case '\u3131':
                return '\u3132';
            case '\u3137':
                return '\u3138';
            case '\u3142':
                return '\u3143';
            case '\u3145':
                return '\u3146';
            case '\u3148':
                return '\u3149';
            case '\u3150':
                return '\u3152';
            case '\u3154':
                return '\u3156';
            default:
                return c;
        }
    }

    @Override
    public boolean isAtTwoFingersState() {
        // True within 30 ms of the last event that carried more than one pointer.
        return SystemClock.elapsedRealtime() - mLastTimeHadTwoFingers < TWO_FINGERS_LINGER_TIME;
    }

    private static final long TWO_FINGERS_LINGER_TIME = 30;
    private long mLastTimeHadTwoFingers = 0;

    @Override
    public boolean hasDistinctMultitouch() {
        return mHasDistinctMultitouch;
    }

    public void setKeyboard(KeyboardBase keyboard) {
        // The order matters. The preview is dismissed and timers are cancelled before the swap, so
        // no pending message acts on the old keys. The detector is loaded before the trackers take
        // this.keys and before computeProximityThreshold reads the detector. The keyboard must be
        // non-null, since getScaleY and getKeys are called on it.
        Profiler profiler = new Profiler("KeyboardBaseView::setKeyboard");
        if (mKeyboard != null) {
            dismissKeyPreview();
            profiler.logElapsedTime("dismissKeyPreview()");
        }
        // Remove any pending messages, except dismissing preview
        mHandler.cancelKeyTimers();
        profiler.logElapsedTime("cancelKeyTimers()");
        mHandler.cancelPopupPreview();
        profiler.logElapsedTime("cancelPopupPreview()");
        mKeyboard = keyboard;
        // Negative padding offsets let the detector take raw view coordinates; the vertical
        // correction shifts every lookup by a fixed amount.
        keys = mKeyDetector.setKeyboard(keyboard, -getPaddingLeft(), -getPaddingTop() + mVerticalCorrection);
        profiler.logElapsedTime("mKeyDetector.setKeyboard()");
        mKeyboardVerticalGap = (int) getResources().getDimension(R.dimen.key_bottom_gap);
        for (PointerTracker tracker : mPointerTrackers) {
            tracker.setKeyboard(this.keys, mKeyHysteresisDistance);
        }
        profiler.logElapsedTime("mPointerTrackers::forEach ->> setKeyboard()");

        // The first call creates the preview popup; later calls close the existing one and keep
        // reusing it.
        if (keyPreviewPopup != null) {
            keyPreviewPopup.close();
        }else {
            keyPreviewPopup = new KeyPreviewPopup2(getContext(), this);
        }
        profiler.logElapsedTime("KeyPreviewPopup2::initialize");

        if (theme != null) {
            this.keyPreviewPopup.setTheme(theme);
            profiler.logElapsedTime("keyPreviewPopup.setTheme()");
        }

        popupHandler = new PopupHandler(keyPreviewPopup);
        profiler.logElapsedTime("new PopupHandler()");

        // mKeyboard is already set here, so setKeyboardScaleY marks the keyboard changed and
        // requests a full redraw.
        setKeyboardScaleY(keyboard.getScaleY());
        profiler.logElapsedTime("setKeyboardScaleY()");

        requestLayout();
        profiler.logElapsedTime("requestLayout()");

        mKeyboardChanged = true;
        invalidateAllKeys();
        profiler.logElapsedTime("invalidateAllKeys()");

        computeProximityThreshold(keyboard);
        profiler.logElapsedTime("computeProximityThreshold()");
        calculateSwipeDistances();

        mSpaceBarKey = null;
        // Stops at the first key with code 32; that key is later used for the first-touch
        // space-bar test.
        for (Key key: keyboard.getKeys()) {
            if (key.code == 32) {
                mSpaceBarKey = key;
                break;
            }
        }
    }

    /**
     * Scales the horizontal swipe distance by the keyboard's height-to-width ratio and halves it.
     * Example: height 600, minimum width 1080 and horizontal threshold 280 give (int)(600 / 1080 ×
     * 280) = 155, then 77; the space threshold is 280 / 3 = 93. Without a keyboard the vertical
     * threshold is 0.
     */
    private void calculateSwipeDistances() {

        final KeyboardBase kb = getKeyboard();
        if (kb == null) {
            mSwipeYDistanceThreshold = 0;
        } else {
            mSwipeYDistanceThreshold = (int) ((float) kb.getHeight() / kb.getMinWidth() * mSwipeXDistanceThreshold);
        }
        mSwipeSpaceXDistanceThreshold = mSwipeXDistanceThreshold / 3;
        mSwipeYDistanceThreshold /= 2;
    }

    private boolean shouldDrawLabelAndIcon(final Key key) {
        return false;
    }

    private boolean shouldDrawIconFully(final Key key) {
        return false;
    }

    /**
     * Information for each motion event, which is used for the determination whether ignore
     * {@link MotionEvent} or not.
     */
    public static class PointerQueue {
        /**
         * Holds trackers in the order their pointers went down, oldest at the head.
         */
        private final LinkedList<PointerTracker> mQueue = new LinkedList<PointerTracker>();

        public void add(final PointerTracker tracker) {
            mQueue.add(tracker);
        }

        /**
         * Searches from the tail and compares by identity, returning -1 when the tracker is not
         * queued.
         */
        public int lastIndexOf(final PointerTracker tracker) {
            final LinkedList<PointerTracker> queue = mQueue;
            for (int index = queue.size() - 1; index >= 0; index--) {
                final PointerTracker t = queue.get(index);
                if (t == tracker)
                    return index;
            }
            return -1;
        }

        /**
         * Walks from the head until it reaches the given tracker. Each non-modifier tracker before
         * it gets an up event at its last position, is marked processed and is removed, while
         * modifiers stay queued. Example: [A(modifier), B, C] released older than C leaves [A, C].
         * The tracker must be in the queue, which onUpEvent checks with lastIndexOf.
         */
        public void releaseAllPointersOlderThan(final PointerTracker tracker,
                                                final long eventTime) {
            final LinkedList<PointerTracker> queue = mQueue;
            int oldestPos = 0;
            for (PointerTracker t = queue.get(oldestPos); t != tracker; t = queue.get(oldestPos)) {
                if (t.isModifier()) {
                    oldestPos++;
                } else {
                    t.onUpEvent(t.getLastX(), t.getLastY(), eventTime);
                    t.setAlreadyProcessed();
                    queue.remove(oldestPos);
                }
            }
        }

        /**
         * Sends up events to every other tracker, modifiers included. The queue is then left
         * holding only the given tracker, or nothing when it is null.
         */
        public void releaseAllPointersExcept(final PointerTracker tracker, final long eventTime) {
            for (final PointerTracker t : mQueue) {
                if (t == tracker)
                    continue;
                t.onUpEvent(t.getLastX(), t.getLastY(), eventTime);
                t.setAlreadyProcessed();
            }
            mQueue.clear();
            if (tracker != null)
                mQueue.add(tracker);
        }

        /**
         * Removes the first matching entry; a tracker that is not queued leaves the queue
         * unchanged.
         */
        public void remove(final PointerTracker tracker) {
            mQueue.remove(tracker);
        }
    }

    private PopupWindow mPreviewPopup;
    private TextView mPreviewText;

    /** Delay before showing the key preview. */
    private final int mDelayBeforePreview;
    /** Delay before dismissing the key preview. */
    private final int mDelayAfterPreview;

    private int mPreviewLayoutId;
    private int mPreviewBackgroundResId;

    /**
     * Fraction of full alpha for the black overlay drawn while a mini keyboard shows; 0.5 gives
     * (int)(127.5) = 127 in the top byte.
     */
    private float mBackgroundDimAmount;

    private int mPreviewTextSizeLarge;
    /**
     * Cached location of the view in its window, filled on the first long press.
     */
    private int[] mWindowOffset;
    private int[] mOffsetInWindow;
    private int mWindowY;
    private int mPopupPreviewDisplayedY;
    private final float mDisplayDensity;

    /**
     * Returns the text size of a key preview popup in pixels.
     * @return key preview text size
     */
    public int getPreviewTextSizeLarge() {
        return mPreviewTextSizeLarge;
    }

    /**
     * Returns the layout resource id for the key preview, if any.
     * @return the layout resource id of the key preview
     */
    public int getPreviewLayoutId() {
        return mPreviewLayoutId;
    }

    /**
     * Returns the background drawable resource id for the key preview
     * @return the drawable resource id of the background for the key preview
     */
    public int getPreviewBackgroundResId() {
        return mPreviewBackgroundResId;
    }

    /**
     * Returns the offset for the key preview popup
     * @return the offset for the key preview popup
     */
    public int getPreviewOffset() {
        return mPreviewOffset;
    }

    /**
     * Returns the height of the preview popup window.
     */
    public int getPreviewHeight() {
        return mPreviewHeight;
    }

    public int getPopupLayout() {
        return mPopupLayout;
    }

    public void setPopupParent(View v) {
        mMiniKeyboardParent = v;
    }

    public View getMiniKeyboardParent() {
        return mMiniKeyboardParent;
    }

    /**
     * Shows or dismisses the key preview for the pressed {@link Key}.
     * @param index The index of pressed {@link Key}.
     * @param tracker The {@link PointerTracker} which pressed the {@link Key}.
     */
    @Override
    public void showPreview(int index, PointerTracker tracker) {
        final int oldIndex = mOldPreviewKeyIndex;
        mOldPreviewKeyIndex = index;
        if (tracker != null && !tracker.isSpaceKey(index) && !tracker.isSpaceKey(oldIndex)) {
        }
        if (mShowPreview) {
            if (index == NOT_A_KEY) {
                mHandler.dismissPreview(mDelayAfterPreview);
            } else if (tracker != null) {
                mHandler.popupPreview(mDelayBeforePreview, index, tracker);
            }
        }
    }

    /**
     * Shows the key preview for some key {@link #mKeyDetector} holds.
     * @param keyIndex The index of the key.
     * @param tracker The {@link PointerTracker} which holds the key.
     */
    private void showKey(final int keyIndex, final PointerTracker tracker) {
        // Keys with code 0 or below, including the shift key's -1, keys that opt out of previews,
        // and a disabled preview all return without showing anything.
        Key key = tracker.getKey(keyIndex);

        String.format("showKey(%d)", keyIndex);

        if (key == null || key.code <= 0 || !key.isShowPreview() || !mShowPreview) {
            return;
        }
        keyPreviewPopup.setPreviewVisible(key, true);
    }

    private void showSlidedKey(final int keyIndex, final PointerTracker tracker) {
        // Same filter as showKey; UIHandler calls it for MSG_SLIDE_DOWN messages.
        Key key = tracker.getKey(keyIndex);

        if (key == null || key.code <= 0 || !key.isShowPreview() || !mShowPreview) {
            return;
        }
        keyPreviewPopup.setPreviewVisible(key, true);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawPending || mBuffer == null || mKeyboardChanged) {
            onBufferDraw();
        }
        canvas.drawBitmap(mBuffer, 0, 0, null);
    }

    public void setKeyboardScaleY(double scaleY) {
        // The scale is stored even before a keyboard is attached, but only triggers a full redraw
        // once one is.
        this.scaleY = scaleY;
        if (mKeyboard == null) return;

        mKeyboardChanged = true;
        invalidateAllKeys();
    }

    public void setTheme(KeyboardTheme theme) {
        // The theme goes to the keyboard and the preview popup, and the view's own background
        // becomes transparent so that only the drawn keys show.
        this.theme = theme;
        if (mKeyboard != null) {
            mKeyboard.setTheme(theme);
        }
        setBackgroundColor(Color.TRANSPARENT);
        invalidateAllKeys();

        if (keyPreviewPopup != null) {
            keyPreviewPopup.setTheme(theme);
        }
    }


    /**
     * Returns a new bitmap: the source scaled to fit into its size less the offset, over a blurred
     * shaColor shadow shifted by shaDx and shaDy. On an ALPHA_8 mask, SRC_OUT keeps only the part
     * of the shifted copy that the unshifted copy does not cover. Example: a 100×100 source with
     * offsets of 4 is drawn at 96×96, with the shadow showing 4 pixels right and below. The source
     * bitmap itself is not modified.
     */
    public static Bitmap addShadow(Bitmap sourceBitmap, int shaColor, int shaRadius, float shaDx, float shaDy) {

        int sourceBitmapWidth = sourceBitmap.getWidth();
        int shaderBitmapHeight = sourceBitmap.getHeight();
        Bitmap maskBitmap = Bitmap.createBitmap(sourceBitmapWidth, shaderBitmapHeight, Bitmap.Config.ALPHA_8);
        Matrix srcToDst = new Matrix();
        srcToDst.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),new RectF(0, 0, sourceBitmapWidth - shaDx, shaderBitmapHeight - shaDy), Matrix.ScaleToFit.CENTER);
        Matrix maskMatrix = new Matrix(srcToDst);
        maskMatrix.postTranslate(shaDx, shaDy);
        Canvas canvas = new Canvas(maskBitmap);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(sourceBitmap, srcToDst, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(sourceBitmap, maskMatrix, maskPaint);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(shaRadius,BlurMaskFilter.Blur.NORMAL);

        maskPaint.reset();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(shaColor);
        maskPaint.setMaskFilter(blurMaskFilter);
        maskPaint.setFilterBitmap(true);
        Bitmap retBitmap = Bitmap.createBitmap(sourceBitmapWidth, shaderBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas retCanvas = new Canvas(retBitmap);
        retCanvas.drawBitmap(maskBitmap,0,0,maskPaint);
        retCanvas.drawBitmap(sourceBitmap, srcToDst, null);

        maskBitmap.recycle();

        return retBitmap;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBuffer != null) {
            synchronized (mBuffer) {
                mBuffer.recycle();
                mBuffer = null;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mKeyboard == null) {
            setMeasuredDimension(getPaddingLeft() + getPaddingRight(),
              getPaddingTop() + getPaddingBottom());
        } else {
            int width = mKeyboard.getMinWidth() + getPaddingLeft() + getPaddingRight();
            if (MeasureSpec.getSize(widthMeasureSpec) < width + 10) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }

            setMeasuredDimension(width, mKeyboard.getHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

    /**
     * Inflates mPopupLayout, which must contain a MiniKeyboardView with id mini_keyboard, and
     * builds its keyboard from the key's own popup resource or mMiniKeyboardXml. The mini view's
     * key and text events go to this view's listener and then close the popup, while its swipes
     * are ignored.
     */
    private View inflateMiniKeyboardContainer(Key popupKey, boolean shouldAlignLeftToRight) {
        int popupKeyboardId = popupKey.popupResId;
        if (popupKeyboardId == 0) {
            popupKeyboardId = mMiniKeyboardXml;
        }

        View container = LayoutInflater.from(getContext()).inflate(mPopupLayout, null);
        Objects.requireNonNull(container);
        MiniKeyboardView miniKeyboardViewPopup = (MiniKeyboardView) container.findViewById(R.id.mini_keyboard);
        miniKeyboardViewPopup.setOnKeyboardActionListener(new KeyboardActionListener() {

            @Override public void onKey(int primaryCode, int x, int y) {
                mKeyboardActionListener.onKey(primaryCode, x, y);
                dismissPopupKeyboard();
            }

            @Override public void onText(CharSequence text) {
                mKeyboardActionListener.onText(text);
                dismissPopupKeyboard();
            }

            @Override public void onCancel() {
                dismissPopupKeyboard();
            }

            @Override public void swipeLeft() { }
            @Override public void swipeRight() { }
            @Override public void swipeUp() { }
            @Override public void swipeDown() { }
            @Override public void onPress(int primaryCode) {
                mKeyboardActionListener.onPress(primaryCode);
            }
            @Override public void onRelease(int primaryCode) {
                mKeyboardActionListener.onRelease(primaryCode);
            }
            @Override public void onFirstDownKey(int primaryCode) {}
            @Override public void onToolBoxKey(ToolBoxKey toolBoxKey, int position) {}

            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }
        });

        // The mini view gets its own detector, so touches up to the slide allowance outside its
        // keys still select the nearest key.
        miniKeyboardViewPopup.mKeyDetector = new MiniKeyboardKeyDetector(mMiniKeyboardSlideAllowance, -getPaddingLeft());
        MiniKeyboardBuilder builder = new MiniKeyboardBuilder(getContext(), this);
        KeyboardBase keyboard = builder.load(popupKeyboardId, popupKey, shouldAlignLeftToRight).build();
        miniKeyboardViewPopup.setKeyboard(keyboard);
        miniKeyboardViewPopup.setPopupParent(this);

        // Measured with this view's size as the upper bound, because onLongPress positions the
        // popup from the container's measured size.
        container.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));

        if (theme != null && theme.getPopup() != null && theme.getPopup().getMinikeyboard() != null) {
            KeyPopupTheme popupTheme = theme.getPopup().getMinikeyboard();
            setMiniKeyboardTheme(miniKeyboardViewPopup, popupTheme);
        } else {
            miniKeyboardViewPopup.setBackgroundResource(mMiniKeyboardBackgroundResId);
        }
        return container;
    }

    /**
     * Starts transparent, so a theme without a background colour leaves the mini keyboard clear.
     * The theme image becomes the default key background for keys without their own KeyTheme.
     */
    private void setMiniKeyboardTheme(MiniKeyboardView miniKeyboard, KeyPopupTheme popupTheme) {
        miniKeyboard.setBackgroundColor(Color.TRANSPARENT);
        miniKeyboard.setKeyTextColor(popupTheme.getColor());

        if (popupTheme.getBackgroundColor() != null) {
            miniKeyboard.setBackgroundColor(popupTheme.getBackgroundColor());
        }

        if (popupTheme.getBackgroundImage() != null) {
            miniKeyboard.setKeyBackground(popupTheme.getBackgroundImage());
        }

        miniKeyboard.setKeyTextColor(popupTheme.getColor());
    }

    /**
     * A live theme gets a new 5dp rounded rectangle filled with the popup colour. Otherwise the
     * theme image is copied through its constant state and mutated before tinting, so the tint
     * does not spread to other users of that drawable. Without an image the key keeps its current
     * theme.
     */
    private void setMiniKeyboardKeyTheme(Key key, KeyPopupTheme popupTheme, Boolean isLiveTheme) {

        if (isLiveTheme) {
            GradientDrawable newKeyBackground =  new GradientDrawable();
            newKeyBackground.setSize(key.width, key.height);
            newKeyBackground.setColor(popupTheme.getColor());
            newKeyBackground.setShape(GradientDrawable.RECTANGLE);
            newKeyBackground.setCornerRadius(CalculateUtils.INSTANCE.dp2px(5.0f));
            key.setTheme(new KeyTheme(popupTheme.getBackgroundImage(), newKeyBackground, popupTheme.getColor(), null ,popupTheme.getColorSelected()));

        } else if (popupTheme.getBackgroundImage() != null) {
            Drawable newKeyBackground = popupTheme.getBackgroundImage().getConstantState().newDrawable().mutate();
            newKeyBackground.setTint(popupTheme.getColor());
            key.setTheme(new KeyTheme(popupTheme.getBackgroundImage(), newKeyBackground, popupTheme.getColor(), null ,popupTheme.getColorSelected()));
        }
    }

    // Timing constants
    private final int mKeyRepeatInterval;

    /**
     * Retrieves the {@link PointerTracker} for the pointer id {@code id}, creating the
     * missing trackers up to that id.
     * @param id the pointer ID.
     * @return the {@link PointerTracker} for the pointer id {@code id}.
     */
    public PointerTracker getPointerTracker(final int id) {
        // Trackers are created for every id up to the requested one, so the list index always
        // equals the pointer id. Each new tracker shares the view's UIHandler, and gets the current
        // keys and listener when they are set.
        final ArrayList<PointerTracker> trackers = mPointerTrackers;
        final Key[] keys = mKeyDetector.getKeys();
        final KeyboardActionListener listener = mKeyboardActionListener;
        int trackersSize = trackers.size();
        for (int index = trackersSize; index <= id; index++) {
            final PointerTracker tracker = new PointerTracker(index, mHandler, mKeyDetector, this, getResources(), keyboardPreference);
            if (keys != null)
                tracker.setKeyboard(keys, mKeyHysteresisDistance);
            if (listener != null)
                tracker.setOnKeyboardActionListener(listener);
            trackers.add(tracker);
        }
        return trackers.get(id);
    }

    public boolean areTouchesDisabled(final MotionEvent me) {
        // While touches are disabled, a single-pointer down, up or cancel clears the flag. Only an
        // up still reports true, so the final lift is swallowed while a fresh down or cancel is
        // processed.
        if (me != null && mTouchesAreDisabledTillLastFingerIsUp) {
            final int action = me.getActionMasked();
            if ((me.getPointerCount() == 1) && ((action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_UP))) {
                mTouchesAreDisabledTillLastFingerIsUp = false;
                return action == MotionEvent.ACTION_UP;
            }
        }
        return mTouchesAreDisabledTillLastFingerIsUp;
    }

    public void disableTouchesTillFingersAreUp() {
        // Cancels every handler message and the mini keyboard, sends each tracker a cancel at (0,
        // 0) with time 0 and marks it processed, so the gestures under way produce no key events.
        mHandler.cancelAllMessages();
        mHandler.cancelPopupPreview();
        dismissPopupKeyboard();
        for (int i = 0, pointerCount = mPointerTrackers.size(); i < pointerCount; i++) {
            final PointerTracker tracker = mPointerTrackers.get(i);
            sendOnXEvent(MotionEvent.ACTION_CANCEL, 0, 0, 0, tracker);
            tracker.setAlreadyProcessed();
        }
        mTouchesAreDisabledTillLastFingerIsUp = true;
    }

    public boolean handleBack() {
        // Returns true only when it closed a showing mini keyboard.
        if (mMiniKeyboardPopup.isShowing()) {
            dismissPopupKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        final int pointerCount = me.getPointerCount();
        final int action = me.getActionMasked();

        if (pointerCount > 1) {
            // Records when several fingers were last seen, for isAtTwoFingersState.
            mLastTimeHadTwoFingers = SystemClock.elapsedRealtime();
        }

        // Without distinct multitouch, repeated multi-pointer events carry nothing new, so they
        // are dropped before any tracker sees them.
        if (!mHasDistinctMultitouch && pointerCount > 1 && mOldPointerCount > 1) {
            // No need to send multiple ACTION_MOVE events if multi-touch isn't supported.
            return true;
        }

        if (mTouchesAreDisabledTillLastFingerIsUp) {
            // A swallowed event stops here. Otherwise the flag is cleared and only a down event
            // continues, so a gesture that began while touches were disabled never reaches the
            // trackers.
            if (areTouchesDisabled(me)) {
                return true;
            }
            mTouchesAreDisabledTillLastFingerIsUp = false;
            if (action != MotionEvent.ACTION_DOWN) {
                return true;
            }
        }
        mSwipeTracker.addMovement(me);

        // detect swipe
        if (mMiniKeyboard == null) {
            // The scroll detector runs only while no mini keyboard is open. When a scroll is
            // consumed, the preview is dismissed, key timers stop and the trackers never see the
            // event.
            if (mGestureDetector.onTouchEvent(me)) {
                dismissKeyPreview();
                mHandler.cancelKeyTimers();
                return true;
            }
        }



        final long eventTime = me.getEventTime();
        final int index = me.getActionIndex();
        final int id = me.getPointerId(index);
        final int x = (int) me.getX(index);
        final int y = (int) me.getY(index);

        // While a tool box popup is undismissed, every event goes to it. Once it has closed, it is
        // marked dismissed and this event is still swallowed, so normal routing resumes with the
        // next event.
        if (largeToolBoxKeyboardPopup != null && !largeToolBoxKeyboardPopup.isDismissed()) {
            if(!largeToolBoxKeyboardPopup.isShowing()) {
                largeToolBoxKeyboardPopup.setDismissed(true);
            }else {
                largeToolBoxKeyboardPopup.onTouchEvent(me);
            }
            return true;
        }

        // Only the pointer that opened the mini keyboard is translated and forwarded; other
        // pointers are dropped while the mini keyboard is open.
        if (mMiniKeyboard != null) {
            final int miniKeyboardPointerIndex = me.findPointerIndex(mMiniKeyboardTrackerId);
            if (miniKeyboardPointerIndex >= 0 && miniKeyboardPointerIndex < pointerCount) {
                final int miniKeyboardX = (int) me.getX(miniKeyboardPointerIndex);
                final int miniKeyboardY = (int) me.getY(miniKeyboardPointerIndex);
                MotionEvent miniKeyboardMotionEvent = generateMiniKeyboardMotionEvent(action, miniKeyboardX, miniKeyboardY, eventTime);
                mMiniKeyboard.onTouchEvent(miniKeyboardMotionEvent);
                miniKeyboardMotionEvent.recycle();
            }
            return true;
        }

        // During key repeat, moves are ignored, and a second pointer that is not a modifier stops
        // the repeat.
        if (mHandler.isInKeyRepeat()) {
            if (action == MotionEvent.ACTION_MOVE) {
                return true;
            }
            final PointerTracker tracker = getPointerTracker(id);
            // Quit the key repeating mode when another non-modifier pointer comes in.
            if (pointerCount > 1 && !tracker.isModifier()) {
                mHandler.cancelKeyRepeatTimer();
            }
        }

        if (!mHasDistinctMultitouch) {
            // Use only main (id=0) pointer tracker.
            PointerTracker tracker = getPointerTracker(0);
            final int oldPointerCount = mOldPointerCount;
            if (pointerCount == 1 && oldPointerCount == 2) {
                tracker.onDownEvent(x, y, eventTime);
            } else if (pointerCount == 2 && oldPointerCount == 1) {
                tracker.onUpEvent(tracker.getLastX(), tracker.getLastY(), eventTime);
            } else if (pointerCount == 1 && oldPointerCount == 1) {
                tracker.onTouchEvent(action, x, y, eventTime);
            }
            mOldPointerCount = pointerCount;
            return true;
        }

      if (action == MotionEvent.ACTION_DOWN) {
        // The space-bar test uses the first pointer's coordinates at the start of each gesture.
        mFirstTouchPoint.x = (int) me.getX();
        mFirstTouchPoint.y = (int) me.getY();
        mIsFirstDownEventInsideSpaceBar = mSpaceBarKey != null && mSpaceBarKey.isInside(mFirstTouchPoint.x, mFirstTouchPoint.y);
      }

      if (action == MotionEvent.ACTION_MOVE) {
        // A move event carries every pointer, so each tracker is updated; other actions affect
        // only the pointer at the action index.
        for (int i = 0; i < pointerCount; i++) {
          getPointerTracker(me.getPointerId(i)).onMoveEvent((int) me.getX(i), (int) me.getY(i), eventTime);
        }
      } else {
        sendOnXEvent(action, eventTime, x, y, getPointerTracker(id));
      }
      return true;
    }

    /**
     * Note the argument order: time comes before the coordinates. Actions other than down, up and
     * cancel are ignored.
     */
    private void sendOnXEvent(final int action, final long eventTime, final int x, final int y, final PointerTracker tracker) {
      switch (action) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
          onDownEvent(tracker, x, y, eventTime);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
          onUpEvent(tracker, x, y, eventTime);
          break;
        case MotionEvent.ACTION_CANCEL:
          onCancelEvent(tracker, x, y, eventTime);
          break;
      }
    }

    private void onDownEvent(final PointerTracker tracker, final int x, final int y, final long eventTime) {
      // A press on a modifier key first releases all pointers still being tracked.
      if (tracker.isOnModifierKey(x, y)) {
        // Before processing a down event of modifier key, all pointers already being tracked should be released.
        mPointerQueue.releaseAllPointersExcept(null, eventTime);
      }

      // When a tool box popup is showing, this down only closes it and is neither tracked nor
      // queued.
      if (largeToolBoxKeyboardPopup != null && largeToolBoxKeyboardPopup.isShowing()) {
        largeToolBoxKeyboardPopup.dismiss();
        largeToolBoxKeyboardPopup = null;
      } else {
        tracker.onDownEvent(x, y, eventTime);
        mPointerQueue.add(tracker);
      }
    }

    private void onUpEvent(final PointerTracker tracker, final int x, final int y, final long eventTime) {
      // Releasing a modifier releases every other pointer. Releasing a normal key releases only
      // older non-modifier pointers, and only if this tracker is still queued;
      // openPopupIfRequired, for example, removes it. The space-bar flag is cleared in either
      // case.
      if (tracker.isModifier()) {
        // Before processing an up event of modifier key, all pointers already being tracked should be released.
        mPointerQueue.releaseAllPointersExcept(tracker, eventTime);
      } else {
        int index = mPointerQueue.lastIndexOf(tracker);
        if (index >= 0) {
          mPointerQueue.releaseAllPointersOlderThan(tracker, eventTime);
        }
      }
      tracker.onUpEvent(x, y, eventTime);
      mPointerQueue.remove(tracker);
      mIsFirstDownEventInsideSpaceBar = false;
    }

    private void onCancelEvent(final PointerTracker tracker, final int x, final int y, final long eventTime) {
      // Cancels the tracker, removes it from the queue and clears the space-bar flag, without
      // releasing any other pointer.
      tracker.onCancelEvent(x, y, eventTime);
      mPointerQueue.remove(tracker);
      mIsFirstDownEventInsideSpaceBar = false;
    }

    /**
     * Dismiss the key preview currently shown.
     */
    private void dismissKeyPreview() {
        // Clears each tracker's current key and then schedules closing the whole preview.
        for (PointerTracker tracker : mPointerTrackers) {
            tracker.updateKey(NOT_A_KEY);
        }
        showPreview(NOT_A_KEY, null);
    }

    private boolean openPopupIfRequired(int repeatCount, PointerTracker tracker) {
        // Without a popup layout, long presses never open a popup. The handler's arg1 is looked up
        // as a key through the tracker.
        if (mPopupLayout == 0) {
            return false;
        }
        Key popupKey = tracker.getKey(repeatCount);
        if (popupKey == null) {
            return false;
        }
        boolean result = onLongPress(popupKey);
        // After a popup opens, this pointer becomes the mini keyboard's pointer. It is marked
        // processed so its later up event is not reported as a key, and it is removed from the
        // queue.
        if (result) {
            dismissKeyPreview();
            mMiniKeyboardTrackerId = tracker.mPointerId;
            tracker.setAlreadyProcessed();
            mPointerQueue.remove(tracker);
        }
        return result;
    }

    private void dismissPopupKeyboard() {
        // Acts only when the popup is showing, and clears the forwarding state and the dim overlay
        // with a full redraw.
        if (mMiniKeyboardPopup.isShowing()) {
            mMiniKeyboardPopup.dismiss();
            mMiniKeyboard = null;
            mMiniKeyboardOriginX = 0;
            mMiniKeyboardOriginY = 0;
            invalidateAllKeys();
        }
    }

    @Override
    public boolean isMiniKeyboardShowing() {
        return largeToolBoxKeyboardPopup != null && largeToolBoxKeyboardPopup.isShowing();
    }

    /**
     * Invalidates a key so that it will be redrawn on the next repaint. Use this method if only
     * one key is changing it's content. Any changes that affect the position or size of the key
     * may not be honored.
     * @param key key in the attached {@link KeyboardBase}.
     */
    @Override
    public void invalidateKey(Key key) {
        // Grows the dirty rectangle by the key's cell and redraws the buffer at once. For keys
        // whose theme has no edge padding, a key flagged exactly EDGE_LEFT extends to x 0 and one
        // flagged exactly EDGE_RIGHT to the view width. Example: a right key at x 960, 100 wide,
        // in a 1080 view with no padding gives adjustRight 20 and a right edge of 1080. A key with
        // combined flags matches neither case.
        if (key == null) {
            return;
        }
        mInvalidatedKey = key;
        int paddingLeft = getPaddingLeft();
        int adjustRight = 0;
        if(key.theme != null && key.theme.getNoEdgePadding()) {
            switch (key.edgeFlags) {
                case Key.EDGE_LEFT:
                    paddingLeft = -key.mX;
                    break;
                case Key.EDGE_RIGHT:
                    adjustRight = this.getWidth() - key.mX - key.width - this.getPaddingLeft();
                    break;
            }
        }
        mDirtyRect.union(paddingLeft + key.mX, key.mY + getPaddingTop(), key.mX + key.width + getPaddingLeft() + adjustRight, key.mY + key.height + getPaddingTop());
        onBufferDraw();
        invalidate(paddingLeft + key.mX, key.mY + getPaddingTop(), key.mX + key.width + getPaddingLeft() + adjustRight, key.mY + key.height + getPaddingTop());
    }

    /**
     * After a keyboard change, the bitmap is rebuilt only when missing or sized differently from
     * the view, and the whole view is marked dirty. Drawing is clipped to mDirtyRect. If that clip
     * falls within the last invalidated key, give or take a pixel, only that key is drawn.
     */
    private void onBufferDraw() {
        if (mBuffer == null || mKeyboardChanged) {
            if (mBuffer == null || mKeyboardChanged && (mBuffer.getWidth() != getWidth() || mBuffer.getHeight() != getHeight())) {
                // Make sure our bitmap is at least 1x1
                final int width = Math.max(1, getWidth());
                final int height = Math.max(1, getHeight());

                if (mBuffer != null) {
                    mBuffer.recycle();
                }
                mBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mBuffer);
            }
            invalidateAllKeys();
            mKeyboardChanged = false;
        }
        final Canvas canvas = mCanvas;
        canvas.save();
        canvas.clipRect(mDirtyRect);
        if (mKeyboard == null) { canvas.restore(); return; }

        final Paint paint = mPaint;
        final Rect clipRegion = mClipRegion;
        final int kbdPaddingLeft = getPaddingLeft();
        final int kbdPaddingTop = getPaddingTop();
        final Key[] keys = mKeyDetector.getKeys();
        final Key invalidKey = mInvalidatedKey;
        boolean drawSingleKey = false;
        if (invalidKey != null && canvas.getClipBounds(clipRegion)) {
            // Is clipRegion completely contained within the invalidated key?
            if (invalidKey.getX() + kbdPaddingLeft - 1 <= clipRegion.left &&
              invalidKey.mY + kbdPaddingTop - 1 <= clipRegion.top &&
              invalidKey.getX() + invalidKey.width + kbdPaddingLeft + 1 >= clipRegion.right &&
              invalidKey.mY + invalidKey.height + kbdPaddingTop + 1 >= clipRegion.bottom) {
                drawSingleKey = true;
            }
        }
        // CLEAR mode makes the clipped area fully transparent before the keys are drawn again.
        canvas.drawColor(0xFF000000, PorterDuff.Mode.CLEAR);
        final int keyCount = keys.length;
        for (int i = 0; i < keyCount; ++i) {
            final Key key = keys[i];
            if (drawSingleKey && invalidKey != key) {
                continue;
            }
            onDrawKey(key, canvas, paint);
        }

        mInvalidatedKey = null;
        // Overlay a dark rectangle to dim the keyboard
        if (mMiniKeyboard != null)
        {
            // The dim fraction becomes the alpha byte of black, so the keys show through darkened
            // while the mini keyboard is open.
            paint.setColor((int) (mBackgroundDimAmount * 0xFF) << 24);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint); }
        mDrawPending = false;
        mDirtyRect.setEmpty();

        canvas.restore();
    }

    private void onDrawKey(final Key key, final Canvas canvas, final Paint paint) {
        // Moves the canvas to the key's cell so drawing can use key-local coordinates, and moves
        // it back afterwards. A runtime error is logged along with the theme, and the loop goes on
        // with the next key.
        final int kbdPaddingLeft = getPaddingLeft();
        final int kbdPaddingTop = getPaddingTop();
        canvas.translate(key.getX() + kbdPaddingLeft, key.getY() + kbdPaddingTop);
        paint.setColor(0xFF000000);
        try {
            onDrawKeyBackground(key, canvas, paint);
            onDrawKeyLabel(key, canvas, paint);
        } catch (RuntimeException e) {
            DebugLogger debugLogger = DebugsKotlinKt.getDebugLogger();
            debugLogger.log("RuntimeException in onDrawKey()");
            if (theme != null) {
                debugLogger.log("Theme: %s(%d)", theme.getName(), theme.getId());
            } else {
                debugLogger.log("Theme is null");
            }
            debugLogger.log(e);
        }
        canvas.translate(-key.getX() - kbdPaddingLeft, -key.getY() - kbdPaddingTop);
    }

   public void onDrawKeyBackground(Key key, Canvas canvas, Paint paint) {
        // Themed keys draw their normal drawable, or the pressed one when the key is pressed or
        // the shift key is active. The drawable is inset by the margins and faded by the opacity.
        // Example: a key 100 wide with h_margin 6 spans 6 to 94. A theme without a normal drawable
        // draws no background. Keys without a theme share mKeyBackground, which takes the key's
        // drawable state.
        if (key.theme != null) {
            Drawable keyBackground = key.theme.getNormal();

            if (keyBackground == null) {
                return;
            }

            // -1 is the shift key code
            if (key.pressed || (key.code == -1 && key.active && key.theme.getPressed() != null)) {
                keyBackground = key.theme.getPressed();
            }

            keyBackground.setBounds(h_margin, v_margin,key.width - h_margin, key.height - v_margin);
            keyBackground.setAlpha((int) (keyBackgroundOpacity * 255.0));

            if(key.theme.getNoEdgePadding()) {
                switch (key.edgeFlags) {
                    case Key.EDGE_LEFT:
                        // The canvas sits at the key's origin, so a left edge of minus x and
                        // padding reaches back to the view's left edge.
                        keyBackground.setBounds(0 - key.mX - this.getPaddingLeft(), v_margin, key.width - h_margin, key.height - v_margin);
                        break;
                    case Key.EDGE_RIGHT:
                        keyBackground.setBounds(h_margin, v_margin, this.getWidth() - key.getX() - this.getPaddingLeft(), key.height - v_margin);
                        break;
                }
            }
            keyBackground.draw(canvas);
        } else if (mKeyBackground != null) {
            final int[] drawableState = key.getCurrentDrawableState();
            mKeyBackground.setState(drawableState);
            final Rect bounds = mKeyBackground.getBounds();
            // Bounds are reset only when the key size differs from the last key drawn with this
            // shared drawable.
            if (key.width != bounds.right || key.height != bounds.bottom) {
                mKeyBackground.setBounds(0, 0, key.width, key.height);
            }
            mKeyBackground.draw(canvas);
        }
    }

    public void onDrawKeyLabel(Key key, Canvas canvas, Paint paint) {
        // The theme's pressed icon replaces the key icon for a pressed key or a shifted shift key.
        // A key with no icon of its own falls back to defaultIcon, which also overrides the
        // pressed icon.
        KeyIcon keyIcon = null;
        Drawable icon = key.icon;

        if (key.theme != null && key.theme.getIcon() != null) {
            keyIcon = key.theme.getIcon();
            if (keyIcon.getPressed() != null && (key.pressed || (isShifted() && key.code == -1))) {
                icon = keyIcon.getPressed();
            }
        }

        if (key.icon == null) {
            icon = key.defaultIcon;
        }


        final CharSequence label = key.getLabel(isShifted());
        final int labelCharsLength = label != null ? label.length() : 0;

        paint.setTextAlign(Align.CENTER);
        // An icon wins over the label when the key asks for one. The icon tint takes the theme
        // colour, then the selected colour when pressed, and a live theme's font colour overrides
        // both. On a shifted shift key, the keyboard's shift colour takes precedence.
        if (key.shouldDrawIcon && icon != null) {

            if (key.theme != null && theme != null) {
                Integer fillColor = key.theme.getColor();

                if (key.pressed && key.theme.getColorSelected() != null) {
                    fillColor = key.theme.getColorSelected();
                }

                if (theme.isLiveTheme()) {
                    fillColor = mLiveThemeFont;
                }

                if (fillColor != null) {
                    icon.setColorFilter(fillColor, Mode.MULTIPLY);
                }


                KeyboardKeys keyboardKeys = theme.getKey();
                if (key.code == -1 && keyboardKeys != null) {
                    Integer selectedFillColor = keyboardKeys.getShiftColorSelected();
                    if (isShifted() && selectedFillColor != null) {
                        fillColor = selectedFillColor;
                    }

                    if (fillColor != null) {
                        icon.setColorFilter(fillColor, Mode.MULTIPLY);
                    }
                }
            }

            int drawableX, drawableY, drawableWidth, drawableHeight;
            if (shouldDrawIconFully(key)) {
                drawableX = 0;
                drawableY = 0;
                drawableWidth = key.width;
                drawableHeight = key.height;
            } else {
                // Size comes from the drawable's intrinsic size, then the key's fixed display size
                // or the bitmap's pixel size, and a theme icon with a fixed size overrides them
                // all.
                drawableWidth = icon.getIntrinsicWidth();
                drawableHeight = icon.getIntrinsicHeight();

                if (key.fixedIconDisplaySize) {
                    drawableWidth = key.iconDisplayWidth;
                    drawableHeight = key.iconDisplayHeight;
                } else if (key.icon instanceof BitmapDrawable) {
                    drawableWidth = ((BitmapDrawable) key.icon).getBitmap().getWidth();
                    drawableHeight = ((BitmapDrawable) key.icon).getBitmap().getHeight();
                }

                if (keyIcon != null && keyIcon.getHasFixedSize()) {
                    if (isLargeKeyboard) {
                        drawableWidth = keyIcon.getLargeWidth();
                        drawableHeight = keyIcon.getLargeHeight();
                    } else {
                        drawableWidth = keyIcon.getWidth();
                        drawableHeight = keyIcon.getHeight();
                    }
                }

                // Shrink the icon to at most 90% of the key size, keeping its aspect ratio.
                double currentWidth = drawableWidth;
                // Example: a 120×60 icon on a 100×80 key becomes 90×45, height 45 stays under 72,
                // and it is centred at (5, 17).
                if (currentWidth >= key.width * 0.9) {
                    double maxWidth = key.width * 0.9;
                    drawableHeight = (int) (drawableHeight * maxWidth / currentWidth);
                    drawableWidth = (int) maxWidth;
                }

                double currentHeight = drawableHeight;
                if (currentHeight >= key.height * 0.9) {
                    double maxHeight = key.height * 0.9;
                    drawableWidth = (int) (drawableWidth * maxHeight / currentHeight);
                    drawableHeight = (int) maxHeight;
                }

                drawableX = (key.width - drawableWidth) / 2;
                drawableY = (key.height - drawableHeight) / 2;
            }


            canvas.translate(drawableX, drawableY);
            icon.setBounds(0, 0, drawableWidth - 0, drawableHeight - 0);
            icon.draw(canvas);
            canvas.translate(-drawableX, -drawableY);
        } else if (labelCharsLength > 0) {
            final int labelSize;
            final int adjustedLabelSize;

            // Labels of several characters use the label size, single-character number keys the
            // number size, and everything else the key size.
            if (labelCharsLength > 1) {
                labelSize = mLabelTextSize;
            } else if (key.isNumKey) {
                labelSize = mNumberTextSize;
            } else {
                labelSize = mKeyTextSize;
            }
            paint.setTypeface(getKeyTextStyle());
            // For code -7, the size is divided by the font scale preference and reduced by 2, 5 or
            // 8 dp, depending on whether key.label has up to two, three or more characters, so
            // key.label must be non-null for such keys.
            if (key.code == -7) {
                float textSize = (int) (labelSize / keyboardPreference.getKeyboardFontSizeScale());

                if (key.label.length() <= 2) {
                    textSize -= CalculateUtils.INSTANCE.dp2px(2.0f);
                } else if (key.label.length() <= 3) {
                    textSize -= CalculateUtils.INSTANCE.dp2px(5.0f);
                } else {
                    textSize -= CalculateUtils.INSTANCE.dp2px(8.0f);
                }

                adjustedLabelSize = (int) textSize;
            } else {
                adjustedLabelSize = labelSize;
            }
            paint.setTextSize(adjustedLabelSize);
            // Colour precedence: active or normal text colour, then the theme's colour or its
            // selected colour when pressed, then the live theme's font colour.
            if (key.active) {
                paint.setColor(mActiveKeyTextColor);
            } else {
                paint.setColor(getKeyTextColor());
            }

            if (key.theme != null) {
                if (key.pressed && key.theme.getColorSelected() != null) {
                    paint.setColor(key.theme.getColorSelected());
                } else {
                    paint.setColor(key.theme.getColor());
                }

                if (this.theme != null && this.theme.isLiveTheme()) {
                    paint.setColor(mLiveThemeFont);
                }
            }

            // The label's height is measured once per text size from the reference character and
            // then reused for every key drawn at that size.
            Integer lastHeight = mTextHeightCache.get(adjustedLabelSize);
            int labelHeight;
            if (lastHeight != null) {
                labelHeight = lastHeight;
            } else {
                Rect textBounds = new Rect();
                paint.getTextBounds(KEY_LABEL_HEIGHT_REFERENCE_CHAR, 0, 1, textBounds);
                labelHeight = textBounds.height();
                mTextHeightCache.put(adjustedLabelSize, labelHeight);
            }

            paint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);

            final int labelX = (key.width / 2);
            // Example: a cap height of 30 on a key 100 high puts the baseline at 15 + 50 = 65.
            final float baseline = (labelHeight * KEY_LABEL_VERTICAL_ADJUSTMENT_FACTOR + key.height / 2);

            canvas.drawText(label.toString(), labelX, baseline, paint);

            paint.setShadowLayer(0, 0, 0, 0);
            shouldDrawLabelAndIcon(key);
        }

        // Corner marks are right-aligned against the right margin.
        paint.setTextAlign(Align.RIGHT);
        // The more marker sits in the top-right corner, inset by the mini-preview margins, and is
        // tinted with SRC_IN in the live font colour or the key theme's colour.
        if (key.toolBoxKeyboardPopup != null && (key.code == 12290 || !key.isAlphabetical())) {
            Bitmap icon2 = this.subkeyMoreIcon.getBitmap();
            this.subkeyMoreIcon.setBounds(key.width - icon2.getWidth() - mMiniPreviewTextMarginRight, mMiniPreviewTextMarginTop, key.width - mMiniPreviewTextMarginRight, icon2.getHeight() + mMiniPreviewTextMarginTop);

            if (key.theme != null) {
                int color = theme.isLiveTheme() ? mLiveThemeFont : key.theme.getColor();
                this.subkeyMoreIcon.setColorFilter(color, Mode.SRC_IN);
            }
            this.subkeyMoreIcon.draw(canvas);
        } else if (key.popupCharacters != null && key.popupCharacters.length() > 0 && mShowPopupCharacters) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(mMiniPreviewTextSize);
            paint.setAlpha(130);
            Integer lastHeight = mTextHeightCache.get(mMiniPreviewTextSize);
            if (lastHeight == null) {
                Rect textBounds = new Rect();
                paint.getTextBounds(KEY_LABEL_HEIGHT_REFERENCE_CHAR, 0, 1, textBounds);
                lastHeight = textBounds.height();
                mTextHeightCache.put(mMiniPreviewTextSize, lastHeight);
            }
            paint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
            int textWidth = key.width;
            String firstChar = String.valueOf(key.popupCharacters.charAt(0));
            if(isShifted()) {
              firstChar = firstChar.toUpperCase();
            }
            canvas.drawText(firstChar, textWidth - mMiniPreviewTextMarginRight, (float) lastHeight + mMiniPreviewTextMarginTop, paint);
            paint.setShadowLayer(0, 0, 0, 0);
        }

    }

    public void hidePopup() {
        // Closes the preview popup once setKeyboard has created it; before that nothing happens.
        if (keyPreviewPopup != null) {
            keyPreviewPopup.close();
        }
    }

    /**
     * Invalidates the entire keyboard and requests to redraw.
     */
    public void invalidateAllKeys() {
        // Only records the full view as dirty and marks a draw pending; the buffer is repainted on
        // the next onDraw.
        mDirtyRect.union(0, 0, getWidth(), getHeight());
        mDrawPending = true;
        invalidate();
    }

    /**
     * Created with no looper argument, so messages run on the thread that built the view. The what
     * codes choose preview show or dismiss, key repeat, long press or slide preview.
     */
    public class UIHandler extends Handler {

        private static final int MSG_POPUP_PREVIEW = 1;
        private static final int MSG_DISMISS_PREVIEW = 2;
        private static final int MSG_REPEAT_KEY = 3;
        private static final int MSG_LONGPRESS_KEY = 4;
        private static final int MSG_SLIDE_DOWN = 5;
        /**
         * Codes at or above this value are single-key preview dismissals, handled in the default
         * branch and cancelled per key by cancelDismissPreview(Key).
         */
        private static final int MSG_DISMISS_PREVIEW_START = 3000;

        /**
         * True from the first startKeyRepeatTimer until cancelKeyRepeatTimer.
         */
        private boolean mInKeyRepeat;

        public void popupPreview(long delay, int keyIndex, PointerTracker tracker) {
            // Shows the key at once and then drops any queued show message for the same key
            // object.
            showKey(keyIndex, tracker);

            if (tracker != null) {
                Key key = tracker.getKey(keyIndex);
                this.removeMessages(MSG_POPUP_PREVIEW, key);
            }
        }

        public void dismissPreview(long delay) {
            // With no key attached, the handler closes the whole preview popup when the message
            // runs.
            sendMessageDelayed(obtainMessage(MSG_DISMISS_PREVIEW), delay);
        }

        public void dismissPreview(long delay, Key key) {
            // Only keys that show previews schedule a dismissal for themselves.
            if (key.isShowPreview()) {
                sendMessageDelayed(obtainMessage(MSG_DISMISS_PREVIEW, key), delay);
            }
        }

        public void dismissPreview() {
            sendMessageDelayed(obtainMessage(MSG_DISMISS_PREVIEW), mDelayAfterPreview);
        }

        public void dismissPreview(Key key) {
            if (key.isShowPreview()) {
                sendMessageDelayed(obtainMessage(MSG_DISMISS_PREVIEW, key), mDelayAfterPreview);
            }
        }

        public void dismissPreview(Key key, int keyIndex) {
            if (key.isShowPreview()) {
                sendMessageDelayed(obtainMessage(MSG_DISMISS_PREVIEW_START, key), mDelayAfterPreview);
            }
        }

        public void dismissPreview(Key key, int keyIndex, long dealy) {
            if (key.isShowPreview()) {
                sendMessageDelayed(obtainMessage(MSG_DISMISS_PREVIEW_START, key), dealy);
            }
        }

        public void cancelAllMessages() {
            cancelKeyTimers();
            cancelPopupPreview();
            cancelDismissPreview();
        }

        public void cancelPopupPreview() {
            removeMessages(MSG_POPUP_PREVIEW);
        }

        public void cancelDismissPreview() {
            removeMessages(MSG_DISMISS_PREVIEW);
        }

        public void cancelDismissPreview(Key key) {
            removeMessages(MSG_DISMISS_PREVIEW_START, key);
        }

        public void startLongPressTimer(int keycode, PointerTracker tracker) {
            // Any earlier long-press message is removed first, so only the most recent press can
            // open a popup.
            removeMessages(MSG_LONGPRESS_KEY);
            sendMessageDelayed(obtainMessage(MSG_LONGPRESS_KEY, keycode, 0, tracker), longPressDelayTime);
        }

        public void startLongPressTimer(long delay, int keycode, PointerTracker tracker) {
            removeMessages(MSG_LONGPRESS_KEY);
            sendMessageDelayed(obtainMessage(MSG_LONGPRESS_KEY, keycode, 0, tracker), delay);
        }

        public void cancelLongPressTimer() {
            removeMessages(MSG_LONGPRESS_KEY);
        }

        public void startKeyRepeatTimer(long delay, int keyIndex, PointerTracker tracker) {
            // Does not remove earlier repeat messages; each repeat schedules the next one in
            // handleMessage until cancelKeyRepeatTimer.
            mInKeyRepeat = true;
            sendMessageDelayed(obtainMessage(MSG_REPEAT_KEY, keyIndex, 0, tracker), delay);
        }

        public void cancelKeyRepeatTimer() {
            mInKeyRepeat = false;
            removeMessages(MSG_REPEAT_KEY);
        }

        public boolean isInKeyRepeat() {
            return mInKeyRepeat;
        }

        public void cancelKeyTimers() { cancelKeyRepeatTimer(); cancelLongPressTimer(); }

        public void slideDown(int code, PointerTracker tracker) {
            // Posting with no delay runs the preview after the current touch event has been
            // handled.
            sendMessageDelayed(obtainMessage(MSG_SLIDE_DOWN, code, 0, tracker), 0);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_POPUP_PREVIEW:
                    showKey(msg.arg1, (PointerTracker) msg.obj);
                    break;
                case MSG_DISMISS_PREVIEW:
                    // A message with a key hides only that key's preview, one without a key closes
                    // the whole popup, and popupHandler is hidden in both cases.
                    if (msg.obj != null) {
                        // stop keypreview with delay...
                        Key key = (Key) msg.obj;
                        if (key.isShowPreview()) {
                            keyPreviewPopup.setPreviewVisible(key, false);
                        }
                    } else {
                        // stop keypreview soon...
                        keyPreviewPopup.close();
                    }
                    popupHandler.hide();
                    break;
                case MSG_REPEAT_KEY:
                    PointerTracker tracker = (PointerTracker) msg.obj;
                    // Repeats the key and then schedules the next repeat with mKeyRepeatInterval,
                    // so repeating goes on until cancelled.
                    tracker.repeatKey(msg.arg1);
                    startKeyRepeatTimer(mKeyRepeatInterval, msg.arg1, tracker);
                    break;
                case MSG_LONGPRESS_KEY:
                    PointerTracker popupTargetTracker = (PointerTracker) msg.obj;
                    openPopupIfRequired(msg.arg1, popupTargetTracker);
                    break;
                case MSG_SLIDE_DOWN:
                    PointerTracker slideTracker = (PointerTracker) msg.obj;
                    showSlidedKey(msg.arg1, slideTracker);
                    break;
                default:
                    // Codes below MSG_DISMISS_PREVIEW_START that match no case are ignored.
                    if (msg.what < MSG_DISMISS_PREVIEW_START) {
                        break;
                    }
                    Key key3 = (Key) msg.obj;
                    keyPreviewPopup.setPreviewVisible(key3, false);
            }
        }
    }

    @Override
    public boolean isSwipeDownEnabled() {
        return this.keyboardPreference.getSwipeDown();
    }
}
