/*
 * Finishes the host activity when the Back key is released in a dialog, and still reports the key
 * as unconsumed.
 */
package app.main.callbacks

import android.content.DialogInterface
import android.view.KeyEvent
import kr.pelnolia.playkeyboard.MainActivity

class BackKeyFinishListener(private val activity: MainActivity): DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP counts, so a single Back press finishes the activity once, not on both
        // down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
            activity.finish()

        return false
    }
}
