package kr.pelnolia.keyboardsdk.ui.keyboard;

import java.util.Arrays;
import java.util.List;

import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase;

/**
 * Finds the key under a touch point. Touch points are first moved by the correction given with
 * the keyboard (the view's padding). With proximity correction on, a point off every key goes to
 * the nearest key within the proximity threshold.
 */
public class KeyDetector {
    public static final int NOT_A_KEY = -1;

    protected KeyboardBase mKeyboard;
    protected Key[] mKeys;
    protected int mCorrectionX;
    protected int mCorrectionY;
    protected boolean mProximityCorrectOn = true;
    /** Squared distance. */
    protected int mProximityThresholdSquare;

    /**
     * Returns the keys of the keyboard, which stay the same array until the next call.
     */
    public Key[] setKeyboard(KeyboardBase keyboard, float correctionX, float correctionY) {
        if (keyboard == null) {
            throw new NullPointerException();
        }
        mCorrectionX = (int) correctionX;
        mCorrectionY = (int) correctionY;
        mKeyboard = keyboard;
        final List<Key> keys = keyboard.getKeys();
        mKeys = keys.toArray(new Key[0]);
        return mKeys;
    }

    public Key[] getKeys() {
        return mKeys;
    }

    public int getTouchX(int x) {
        return x + mCorrectionX;
    }

    public int getTouchY(int y) {
        return y + mCorrectionY;
    }

    public void setProximityCorrectionEnabled(boolean enabled) {
        mProximityCorrectOn = enabled;
    }

    public boolean isProximityCorrectionEnabled() {
        return mProximityCorrectOn;
    }

    public void setProximityThreshold(int threshold) {
        mProximityThresholdSquare = threshold * threshold;
    }

    /**
     * Returns the index of the key at the point (view coordinates), or {@link #NOT_A_KEY}. When
     * allCodes is given, it is filled with the codes of the keys near the point, nearest first.
     */
    public int getKeyIndexAndNearbyCodes(int x, int y, int[] allCodes) {
        final Key[] keys = mKeys;
        if (keys == null) {
            return NOT_A_KEY;
        }
        final int touchX = getTouchX(x);
        final int touchY = getTouchY(y);
        int primaryIndex = NOT_A_KEY;
        int closestKey = NOT_A_KEY;
        int closestKeyDist = mProximityThresholdSquare + 1;
        final int[] distances = allCodes != null ? new int[allCodes.length] : null;
        if (allCodes != null) {
            Arrays.fill(allCodes, NOT_A_KEY);
            Arrays.fill(distances, Integer.MAX_VALUE);
        }
        for (int i = 0; i < keys.length; i++) {
            final Key key = keys[i];
            final boolean isInside = key.isInside(touchX, touchY);
            if (isInside && primaryIndex == NOT_A_KEY) {
                primaryIndex = i;
            }
            final int dist = key.squaredDistanceToEdge(touchX, touchY);
            if ((mProximityCorrectOn && dist < mProximityThresholdSquare) || isInside) {
                if (key.code > 32 && allCodes != null) {
                    insertCode(allCodes, distances, key.code, dist);
                }
                if (dist < closestKeyDist) {
                    closestKeyDist = dist;
                    closestKey = i;
                }
            }
        }
        if (primaryIndex == NOT_A_KEY && mProximityCorrectOn) {
            primaryIndex = closestKey;
        }
        return primaryIndex;
    }

    private static void insertCode(int[] codes, int[] distances, int code, int dist) {
        for (int j = 0; j < codes.length; j++) {
            if (dist < distances[j]) {
                System.arraycopy(codes, j, codes, j + 1, codes.length - j - 1);
                System.arraycopy(distances, j, distances, j + 1, distances.length - j - 1);
                codes[j] = code;
                distances[j] = dist;
                return;
            }
        }
    }
}
