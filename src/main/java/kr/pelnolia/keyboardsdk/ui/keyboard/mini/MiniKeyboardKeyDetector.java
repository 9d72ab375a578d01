package kr.pelnolia.keyboardsdk.ui.keyboard.mini;

import kr.pelnolia.keyboardsdk.ui.keyboard.Key;
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyDetector;

/**
 * The key detector of a popup keyboard: the finger that opened the popup slides over it, so the
 * nearest key is taken as long as the finger stays within the slide allowance of the popup.
 */
public class MiniKeyboardKeyDetector extends KeyDetector {
    private final int mSlideAllowanceSquare;
    private final int mSlideAllowanceSquareTop;

    public MiniKeyboardKeyDetector(float slideAllowance, float correctionX) {
        super();
        mSlideAllowanceSquare = (int) (slideAllowance * slideAllowance);
        // Moving the finger up beyond the popup goes a double allowance further.
        mSlideAllowanceSquareTop = mSlideAllowanceSquare * 2;
        mCorrectionX = (int) correctionX;
    }

    @Override
    public int getKeyIndexAndNearbyCodes(int x, int y, int[] allCodes) {
        final Key[] keys = getKeys();
        if (keys == null) {
            return NOT_A_KEY;
        }
        final int touchX = getTouchX(x);
        final int touchY = getTouchY(y);
        int closestKeyIndex = NOT_A_KEY;
        int closestKeyDist = (y < 0) ? mSlideAllowanceSquareTop : mSlideAllowanceSquare;
        for (int i = 0; i < keys.length; i++) {
            final int dist = keys[i].squaredDistanceToEdge(touchX, touchY);
            if (dist < closestKeyDist) {
                closestKeyIndex = i;
                closestKeyDist = dist;
            }
        }
        if (allCodes != null && allCodes.length > 0 && closestKeyIndex != NOT_A_KEY) {
            allCodes[0] = keys[closestKeyIndex].code;
        }
        return closestKeyIndex;
    }
}
