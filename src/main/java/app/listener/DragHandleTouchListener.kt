/*
 * Lets an autotext row be reordered by starting a drag through the fragment's ItemTouchHelper as
 * soon as its handle is touched.
 */
package app.listener

import android.view.MotionEvent
import android.view.View

import com.github.nitrico.lastadapter.Holder

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAutotextFragment

class DragHandleTouchListener(
    private val fragment: SettingAutotextFragment,
    private val holder: Holder<*>,
): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Starts a drag only when the finger touches down.
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            fragment.itemTouchHelper.startDrag(holder)
        }
        // Returning false leaves the touch unconsumed, so other handling still receives it.
        return false
    }
}
