package kr.pelnolia.keyboardsdk.util;

import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Reading sizes of layout attributes given either as dimensions or as fractions of a base.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The attribute in pixels: a dimension as it is, a fraction of base ("10%p" of 1000 gives
     * 100), or defValue when the attribute is missing.
     */
    public static float getDimensionOrFraction(TypedArray a, int index, int base, float defValue) {
        final TypedValue value = a.peekValue(index);
        if (value == null) {
            return defValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return a.getDimensionPixelOffset(index, Math.round(defValue));
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            return a.getFraction(index, base, base, defValue);
        }
        if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return defValue;
    }
}
