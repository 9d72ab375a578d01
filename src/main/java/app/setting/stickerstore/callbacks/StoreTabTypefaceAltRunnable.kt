/*
 * Runnable that sets the given view's typeface to the gmarket_sans_ttf_light font with normal
 * style. The view must be a TextView, or the cast throws.
 */
package app.setting.stickerstore.callbacks

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerStoreActivity

class StoreTabTypefaceAltRunnable(
    val view: View,
    val activity: SettingStickerStoreActivity
) : Runnable {
    override fun run() {
        (view as TextView).setTypeface(ResourcesCompat.getFont(activity, R.font.gmarket_sans_ttf_light), Typeface.NORMAL)
    }
}
