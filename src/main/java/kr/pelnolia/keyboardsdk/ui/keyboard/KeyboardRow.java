/*
 * Holds the size defaults that the keys of one row start from, plus the row's vertical gap, edge
 * flags and keyboard mode. One constructor copies the keyboard-wide defaults from the shared
 * KeyboardParams unchanged. The other reads a row tag's attributes, falling back to those same
 * KeyboardParams defaults for any size the tag leaves out.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.util.ResourceUtils;

/**
 * A row of keys: the defaults its keys take (size and gap), its vertical gap, its edge flags and
 * the keyboard mode it belongs to (0 for every mode).
 */
public class KeyboardRow {
    public final KeyboardParams params;
    public int defaultWidth;
    public int defaultHeight;
    public int defaultHorizontalGap;
    public int verticalGap;
    public int rowEdgeFlags;
    public int mode;

    /**
     * Takes every size from the params as is. rowEdgeFlags and mode stay 0, so such a row belongs
     * to every keyboard mode.
     */
    public KeyboardRow(KeyboardParams params) {
        this.params = params;
        defaultWidth = params.mDefaultWidth;
        defaultHeight = params.mDefaultHeight;
        defaultHorizontalGap = params.mDefaultHorizontalGap;
        verticalGap = params.mDefaultVerticalGap;
    }

    /**
     * Reads a Row (or GridRows) tag; the key height is scaled by heightModifier.
     */
    public KeyboardRow(Resources res, KeyboardParams params, XmlResourceParser parser, double heightModifier) {
        this.params = params;
        TypedArray a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.KeyboardBase);
        // Width-like attributes are resolved against the display width without padding, and
        // height-like ones against the display height. The params defaults are passed in as the
        // fallback values.
        defaultWidth = (int) ResourceUtils.getDimensionOrFraction(a, R.styleable.KeyboardBase_keyWidth, params.mDisplayWidthWithoutPadding, params.mDefaultWidth);
        // Only the key height is scaled, not the vertical gap. It is rounded rather than
        // truncated: a 45 px height with a modifier of 1.1 gives 49.5, which becomes 50.
        defaultHeight = (int) Math.round(ResourceUtils.getDimensionOrFraction(a, R.styleable.KeyboardBase_keyHeight, params.mDisplayHeight, params.mDefaultHeight) * heightModifier);
        defaultHorizontalGap = (int) ResourceUtils.getDimensionOrFraction(a, R.styleable.KeyboardBase_horizontalGap, params.mDisplayWidthWithoutPadding, params.mDefaultHorizontalGap);
        verticalGap = (int) ResourceUtils.getDimensionOrFraction(a, R.styleable.KeyboardBase_verticalGap, params.mDisplayHeight, params.mDefaultVerticalGap);
        // The first TypedArray is recycled before a second one is obtained from the same parser
        // for the row-only styleable.
        a.recycle();
        a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.KeyboardBase_Row);
        rowEdgeFlags = a.getInt(R.styleable.KeyboardBase_Row_rowEdgeFlags, 0);
        // The mode is read as a resource id, so a row without keyboardMode gets 0 and is kept in
        // every mode.
        mode = a.getResourceId(R.styleable.KeyboardBase_Row_keyboardMode, 0);
        a.recycle();
    }
}
