/*
 * Runnable that sets the given view's typeface to the nexonlv1gothicbold font with normal style,
 * loaded through ResourcesCompat. A view that is not a TextView makes the cast throw.
 */
package app.setting.stickerstore.callbacks

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerStoreActivity

class StoreTabTypefaceDefaultRunnable(
    val view: View,
    val activity: SettingStickerStoreActivity
) : Runnable {
    override fun run() {
        (view as TextView).setTypeface(ResourcesCompat.getFont(activity, R.font.nexonlv1gothicbold), Typeface.NORMAL)
    }
}
