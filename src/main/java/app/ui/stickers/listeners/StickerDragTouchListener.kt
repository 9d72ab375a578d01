/*
 * Starts dragging one sticker row as soon as a finger touches down on the view, after logging a
 * move event for the package. From then on the fragment's touch helper drives the drag.
 */
package app.ui.stickers.listeners

import android.view.MotionEvent
import android.view.View
import com.github.nitrico.lastadapter.Holder
import helpers.CommonHelpers
import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingMyStickersFragment

class StickerDragTouchListener(
    private val item: StickerPackageViewModel,
    private val fragment: SettingMyStickersFragment,
    private val holder: Holder<*>
) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Logged once per drag, when the finger touches down.
        if (motionEvent?.actionMasked == MotionEvent.ACTION_DOWN) {
            analyst.logEvent(
                "user_setting_my_sticker_move_position",
                CommonHelpers.singletonStringMap("item_id", item.packageId)
            )
            fragment.touchHelper.startDrag(holder)
        }
        // Returning false leaves every event unconsumed, so the view's own touch handling still
        // runs, even on the down event that started the drag.
        return false
    }
}
