/*
 * Drives a two-set Korean main keyboard view with synthesized touches and records each key code
 * its action listener receives. A held delete key must produce repeated codes. A touch at x = 0
 * must land on the first key of its row. Shifting the keyboard must turn that key's label into the
 * doubled consonant. Each down and its up share one caller-supplied down time, so they form one
 * gesture.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard;

import static org.junit.Assert.*;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase;
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView;
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardBuilder;
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The keyboard view alone (typing Hangul through the bound service is PlayKeyboardServiceTest). */
@RunWith(RobolectricTestRunner.class)
public class KeyboardEngineTest {
    /**
     * Builds a one-pointer event that starts at the gesture's down time and is stamped now, passes
     * it straight to onTouchEvent, and returns it to the MotionEvent pool.
     */
    static void touch(View v, int action, int x, int y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void twoSetKeyboardViewRepeatsDeleteHitsEdgeKeysAndShifts() {
        Context ctx = RuntimeEnvironment.getApplication();
        KeyboardBase kb = new MainKeyboardBuilder(ctx, new View(ctx)).load(R.xml.kbd_korean_twoset).build();
        int w = ctx.getResources().getDisplayMetrics().widthPixels;
        MainKeyboardView view = new MainKeyboardView(ctx, null);
        view.setKeyboard(kb);
        // The view gets exactly the display width and chooses its own height. Laying it out at the
        // origin makes touch coordinates equal the keys' mX and mY.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        final List<Integer> typed = new ArrayList<>();
        view.setOnKeyboardActionListener(new KeyboardBaseView.Adapter() {
            @Override public void onKey(int code, int x, int y) { typed.add(code); }
        });
        // holding delete repeats it
        Key del = kb.findKeyByCode(-5);
        typed.clear();
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, del.mX + 5, del.mY + 5, t);
        // Advances the main looper's clock one second while delete is held, so the view's delayed
        // repeat messages run. The check only needs more than five codes, so the exact repeat
        // interval does not matter.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(view, MotionEvent.ACTION_UP, del.mX + 5, del.mY + 5, t);
        assertTrue(typed.size() > 5);
        // a touch just left of the keyboard edge still hits the first key of the row
        Key q = kb.findKeyByCode('ㅂ');
        typed.clear();
        touch(view, MotionEvent.ACTION_DOWN, 0, q.mY + 5, t);
        touch(view, MotionEvent.ACTION_UP, 0, q.mY + 5, t);
        assertEquals(List.of((int) 'ㅂ'), typed);
        // shifted keyboard: label and code of the doubled consonant come from LegacyIME; the key shows it
        kb.setShifted(true);
        assertEquals("ㅃ", q.getLabel(true).toString());
    }
}
