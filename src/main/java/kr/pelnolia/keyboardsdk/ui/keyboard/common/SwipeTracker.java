/*
 * Records the finger's recent path. addMovement feeds each historical sample of a MotionEvent,
 * oldest first, and then its current point into addPoint. addPoint keeps up to four of them in
 * three parallel arrays ordered by time. A time of 0 marks the end of the stored points, so
 * ACTION_DOWN empties the history by zeroing the first slot and adds no point of its own.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.common;

import android.view.MotionEvent;

/**
 * Keeps the recent points of the finger on the keyboard, historical ones included, and the time
 * of each, up to the last {@link #NUM_PAST} points within {@link #LONGEST_PAST_TIME} ms.
 */
public class SwipeTracker {
    private static final int NUM_PAST = 4;
    private static final int LONGEST_PAST_TIME = 200;

    private final float[] mPastX = new float[NUM_PAST];
    private final float[] mPastY = new float[NUM_PAST];
    private final long[] mPastTime = new long[NUM_PAST];

    public void addMovement(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPastTime[0] = 0;
            return;
        }
        final int n = ev.getHistorySize();
        for (int i = 0; i < n; i++) {
            addPoint(ev.getHistoricalX(i), ev.getHistoricalY(i), ev.getHistoricalEventTime(i));
        }
        addPoint(ev.getX(), ev.getY(), ev.getEventTime());
    }

    private void addPoint(float x, float y, long time) {
        int drop = -1;
        int i;
        final long[] pastTime = mPastTime;
        for (i = 0; i < NUM_PAST; i++) {
            if (pastTime[i] == 0) {
                break;
            } else if (pastTime[i] < time - LONGEST_PAST_TIME) {
                drop = i;
            }
        }
        // A full buffer with no stale point still gives up its oldest one, slot 0.
        if (i == NUM_PAST && drop < 0) {
            drop = 0;
        }
        if (drop == i) {
            drop--;
        }
        // Example: stored times 100, 150, 300, 350 and a new point at 400 give a cutoff of 200 and
        // drop 1, so 300 and 350 move to slots 0 and 1 and the new point lands in slot 2.
        if (drop >= 0) {
            final int start = drop + 1;
            final int count = NUM_PAST - drop - 1;
            System.arraycopy(mPastX, start, mPastX, 0, count);
            System.arraycopy(mPastY, start, mPastY, 0, count);
            System.arraycopy(mPastTime, start, mPastTime, 0, count);
            i -= (drop + 1);
        }
        mPastX[i] = x;
        mPastY[i] = y;
        mPastTime[i] = time;
        i++;
        if (i < NUM_PAST) {
            mPastTime[i] = 0;
        }
    }
}
