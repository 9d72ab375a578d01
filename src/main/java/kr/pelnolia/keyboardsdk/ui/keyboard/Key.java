package kr.pelnolia.keyboardsdk.ui.keyboard;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.theme.KeyTheme;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.CodesArrayParser;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.PopupPreviewHolder;
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKeyboardPopup;
import kr.pelnolia.keyboardsdk.util.ResourceUtils;

/**
 * One key of a keyboard: its place and size in pixels (x and y from the keyboard's top left),
 * the code it sends, what it shows and how it behaves when pressed.
 */
public class Key {
    /** Edge flags, as in the layout files' keyEdgeFlags. */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_TOP = 4;
    public static final int EDGE_BOTTOM = 8;

    private static final int[] KEY_STATE_NORMAL_ON = {android.R.attr.state_checkable, android.R.attr.state_checked};
    private static final int[] KEY_STATE_PRESSED_ON = {android.R.attr.state_pressed, android.R.attr.state_checkable, android.R.attr.state_checked};
    private static final int[] KEY_STATE_NORMAL_OFF = {android.R.attr.state_checkable};
    private static final int[] KEY_STATE_PRESSED_OFF = {android.R.attr.state_pressed, android.R.attr.state_checkable};
    private static final int[] KEY_STATE_NORMAL = {};
    private static final int[] KEY_STATE_PRESSED = {android.R.attr.state_pressed};

    /** The code sent by the key. */
    public int code;
    /** The code sent instead of {@link #code} while the keyboard is shifted, 0 for none. */
    public int upperCode;
    /** For the tool box key: the code of the tool it stands for. */
    public int innerCode;
    public CharSequence label;
    /** Text sent instead of the code, if any. */
    public CharSequence text;
    /** The icon set on the key by its theme or by code; drawn instead of {@link #defaultIcon}. */
    public Drawable icon;
    /** The icon of the layout file. */
    public Drawable defaultIcon;
    public boolean shouldDrawIcon = true;
    public boolean fixedIconDisplaySize;
    public int iconDisplayWidth;
    public int iconDisplayHeight;

    public int mX;
    public int mY;
    public int width;
    public int height;
    /** The horizontal gap before the next key. */
    public int gap;
    /** The row of the key, counted from the bottom row (1). */
    public int rows;
    public int edgeFlags;

    public boolean modifier;
    /** Sticky keys (shift) toggle on each press; {@link #active} tells whether they are on. */
    public boolean sticky;
    public boolean active;
    public boolean pressed;
    public boolean repeatable;
    public boolean isNumKey;
    public boolean showPreview = true;

    /** Characters of the long-press mini keyboard. */
    public CharSequence popupCharacters;
    /** Layout of the long-press mini keyboard, 0 for the view's default. */
    public int popupResId;
    public ToolBoxKeyboardPopup.Deferred toolBoxKeyboardPopup;
    public PopupPreviewHolder popupPreview;

    public KeyTheme theme;
    public final KeyboardRow row;

    public Key(KeyboardRow parent) {
        row = parent;
        height = parent.defaultHeight;
        width = parent.defaultWidth;
        gap = parent.defaultHorizontalGap;
        edgeFlags = parent.rowEdgeFlags;
    }

    /**
     * A key of a grid of keys, with its code, label and output text given.
     */
    public Key(CharSequence label, int code, CharSequence text, int x, int y, int width, int height, int gap, boolean isNumKey) {
        this.row = null;
        this.label = label;
        this.code = code;
        this.text = text;
        this.mX = x;
        this.mY = y;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.isNumKey = isNumKey;
    }

    /**
     * Reads a Key tag of a layout file. Sizes in the tag are pixels or fractions of the keyboard
     * width without its paddings; those missing are the row's defaults.
     */
    public Key(Resources res, KeyboardRow parent, int x, int y, XmlResourceParser parser) {
        this(parent);
        mX = x;
        mY = y;
        final KeyboardParams params = parent.params;
        TypedArray a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.KeyboardBase);
        width = (int) ResourceUtils.getDimensionOrFraction(a, R.styleable.KeyboardBase_keyWidth, params.mDisplayWidthWithoutPadding, parent.defaultWidth);
        height = parent.defaultHeight;
        gap = (int) ResourceUtils.getDimensionOrFraction(a, R.styleable.KeyboardBase_horizontalGap, params.mDisplayWidthWithoutPadding, parent.defaultHorizontalGap);
        a.recycle();
        mX += gap;

        a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.KeyboardBase_Key);
        TypedValue codesValue = a.peekValue(R.styleable.KeyboardBase_Key_codes);
        if (codesValue != null && codesValue.type == TypedValue.TYPE_INT_DEC) {
            code = codesValue.data;
        } else if (codesValue != null && codesValue.type == TypedValue.TYPE_STRING) {
            code = CodesArrayParser.parseInt(codesValue.string.toString(), 0);
        }
        label = a.getText(R.styleable.KeyboardBase_Key_keyLabel);
        text = a.getText(R.styleable.KeyboardBase_Key_keyOutputText);
        defaultIcon = a.getDrawable(R.styleable.KeyboardBase_Key_keyIcon);
        popupCharacters = a.getText(R.styleable.KeyboardBase_Key_popupCharacters);
        popupResId = a.getResourceId(R.styleable.KeyboardBase_Key_popupKeyboard, 0);
        edgeFlags |= a.getInt(R.styleable.KeyboardBase_Key_keyEdgeFlags, 0);
        modifier = a.getBoolean(R.styleable.KeyboardBase_Key_isModifier, false);
        sticky = a.getBoolean(R.styleable.KeyboardBase_Key_isSticky, false);
        repeatable = a.getBoolean(R.styleable.KeyboardBase_Key_isRepeatable, false);
        isNumKey = a.getBoolean(R.styleable.KeyboardBase_Key_isNumKey, label != null && label.length() == 1 && Character.isDigit(label.charAt(0)));
        showPreview = a.getBoolean(R.styleable.KeyboardBase_Key_showPreview, true);
        a.recycle();

        if (code == 0 && label != null && label.length() > 0 && text == null) {
            code = Character.codePointAt(label, 0);
        }
    }

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        mX = x;
    }

    public void setmX(int x) {
        mX = x;
    }

    public int getY() {
        return mY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTheme(KeyTheme theme) {
        this.theme = theme;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    /**
     * Letters: the label is a single letter (any script), or the key types one.
     */
    public boolean isAlphabetical() {
        if (label != null && label.length() == 1) {
            return Character.isLetter(label.charAt(0));
        }
        return code > 0 && Character.isLetter(code);
    }

    /**
     * The label as shown: while shifted, the upper code's character, a single letter in upper
     * case, or a Hangul jamo in its doubled form.
     */
    public CharSequence getLabel(boolean shifted) {
        if (!shifted || label == null || label.length() == 0) {
            return label;
        }
        if (upperCode != 0) {
            return new String(Character.toChars(upperCode));
        }
        if (label.length() == 1) {
            char c = label.charAt(0);
            if (Character.isLowerCase(c)) {
                return String.valueOf(Character.toUpperCase(c));
            }
            return String.valueOf(KeyboardBaseView.toKoreanUpperCase(c));
        }
        return label;
    }

    /**
     * The code typed by the key while the keyboard is or is not shifted.
     */
    public int getCode(boolean shifted) {
        return shifted && upperCode != 0 ? upperCode : code;
    }

    /**
     * Releases the key. A sticky key keeps its state: it follows the keyboard's shift state
     * ({@link kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase#setShifted}).
     */
    public void onReleased(boolean inside) {
        pressed = false;
    }

    /**
     * Whether the point is on the key. Keys on an edge of the keyboard take in the points beyond
     * that edge too.
     */
    public boolean isInside(int x, int y) {
        final boolean leftEdge = (edgeFlags & EDGE_LEFT) > 0;
        final boolean rightEdge = (edgeFlags & EDGE_RIGHT) > 0;
        final boolean topEdge = (edgeFlags & EDGE_TOP) > 0;
        final boolean bottomEdge = (edgeFlags & EDGE_BOTTOM) > 0;
        return (x >= mX || (leftEdge && x <= mX + width))
                && (x < mX + width || (rightEdge && x >= mX))
                && (y >= mY || (topEdge && y <= mY + height))
                && (y < mY + height || (bottomEdge && y >= mY));
    }

    /**
     * The square of the distance from the point to the nearest point of the key, 0 inside it.
     */
    public int squaredDistanceToEdge(int x, int y) {
        final int left = mX;
        final int right = left + width;
        final int top = mY;
        final int bottom = top + height;
        final int edgeX = x < left ? left : (x > right ? right : x);
        final int edgeY = y < top ? top : (y > bottom ? bottom : y);
        final int dx = x - edgeX;
        final int dy = y - edgeY;
        return dx * dx + dy * dy;
    }

    /**
     * The drawable state of the key background: pressed or not, and for sticky keys on or off.
     */
    public int[] getCurrentDrawableState() {
        if (sticky) {
            if (active) {
                return pressed ? KEY_STATE_PRESSED_ON : KEY_STATE_NORMAL_ON;
            }
            return pressed ? KEY_STATE_PRESSED_OFF : KEY_STATE_NORMAL_OFF;
        }
        return pressed ? KEY_STATE_PRESSED : KEY_STATE_NORMAL;
    }
}
