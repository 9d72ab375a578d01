/*
 * Tests charge views on their own, with no server: the lucky wheel's stop position, the scratch
 * box's progress and reveal, and how cool-time JSON and the item lists map to free items. The
 * views are not attached to a window, so each is measured and laid out by hand before use.
 * Animations run by advancing the main looper's clock.
 */
package kr.pelnolia.playkeyboard.charge

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import java.time.Duration
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItemObject
import kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel.LuckyWheel
import kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel.OnLuckyWheelReachTheTarget
import kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel.WheelItem
import kr.pelnolia.playkeyboard.charge.main.ui.customview.scratch.ScratchGemstoneBoxView
import kr.pelnolia.playkeyboard.common.data.remote.repo.FreeItemCoolTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A plain Application, so that PlayApplication (and the process-wide FirebaseApp it starts) is left to the tests of the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChargeViewsTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun layout(view: View, w: Int, h: Int) {
        // EXACTLY specs force the view to w × h whatever size it would ask for; its geometry (the
        // wheel's radius, the box's scratch area) depends on that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
    }

    @Test
    fun wheelStopsWithTheTargetSegmentUnderThePointerAndReportsIt() {
        val wheel = LuckyWheel(context)
        // Six items make each segment 360 / 6 = 60 degrees. Even indexes are GEMSTONE, odd ones
        // are "fail".
        wheel.wheelView.wheelItems = (0 until 6).map { WheelItem(Color.RED, null, if (it % 2 == 0) "GEMSTONE" else "fail") }
        layout(wheel, 300, 300)
        var reached = 0
        wheel.setLuckyWheelReachTheTarget(object : OnLuckyWheelReachTheTarget {
            override fun onTargetReached() { reached++ }
        })
        // Segment 2 is a GEMSTONE segment.
        wheel.rotateWheelTo(2)
        // Six seconds of looper time let the rotation animation finish and its end callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, reached)
        // segment 2 spans 120..180 degrees from the top; its centre (150) is turned back to the top
        assertEquals(210f, wheel.wheelView.rotation % 360f, 0.01f)
        // The wheel also turns at least five full turns before it stops.
        assertTrue(wheel.wheelView.rotation >= 5 * 360f)
    }

    @Test
    fun scratchReportsProgressWhileScratchedAndTheRevealOnce() {
        val box = ScratchGemstoneBoxView(context)
        layout(box, 200, 200)
        val progress = mutableListOf<Float>()
        var completed = 0
        box.setRevealListener(object : ScratchGemstoneBoxView.IRevealListener {
            override fun onRevealProgress(view: ScratchGemstoneBoxView?, percent: Float) { progress.add(percent) }
            override fun onRevealComplete(view: ScratchGemstoneBoxView?) { completed++ }
        })
        val t = SystemClock.uptimeMillis()
        // Down, move and up together yield exactly two progress reports.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150f, 150f, 0))
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 190f, 190f, 0))
        assertEquals(2, progress.size)
        box.finishReveal()
        // A second finishReveal must not report the reveal again.
        box.finishReveal()
        assertEquals(1, completed)
        assertTrue(box.isRevealed())
        // after the reveal, touches no longer scratch
        assertEquals(false, box.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
    }

    @Test
    fun coolTimeEntriesMapTheServerIdsToTheFreeItems() {
        // The server's "desert-island" id deserialises straight into the enum constant.
        val entry = Gson().fromJson("""{"date":"","count":1,"itemId":"desert-island","interval":30}""", FreeItemCoolTime::class.java)
        assertEquals(ChargeItem.FreeItemAttribute.DESERT_ISLAND, entry.itemId)
        assertEquals(5, ChargeItemObject.freeItems.size)
        // itemName!! fails the test if any charge item has no name.
        assertTrue(ChargeItemObject.chargeItems.all { it.itemName!!.startsWith("new_candy_") })
    }
}
