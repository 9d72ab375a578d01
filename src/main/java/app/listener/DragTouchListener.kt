/*
 * Starts dragging a list row through the fragment's touch helper as soon as a finger touches down
 * on the row's view.
 */
package app.listener

import android.view.MotionEvent
import android.view.View

import com.github.nitrico.lastadapter.Holder

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingLanguageFragment

internal class DragTouchListener(
        private val fragment: SettingLanguageFragment,
        private val holder: Holder<*>
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            fragment.touchHelper.startDrag(holder)
        }
        // Leaves the event unconsumed, so other handling on the view still gets it.
        return false
    }
}
