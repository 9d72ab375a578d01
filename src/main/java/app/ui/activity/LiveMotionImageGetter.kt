/*
 * Supplies inline images for Html-rendered text. Only the source "live_motion" yields a drawable:
 * the tutorial icon, tinted with the primary colour and sized to 25dp. Every other source returns
 * null.
 */
package app.ui.activity

import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.ContextCompat
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class LiveMotionImageGetter(private val activity: NUXTutorialActivity) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable? {
        var drawable: Drawable? = null
        if (source == "live_motion") {
            drawable = ContextCompat.getDrawable(activity, R.drawable.ic_nux2_gif)
            drawable?.let {
                val size = CalculateUtils.dp2px(25f).toInt()
                it.setTint(ContextCompat.getColor(activity, R.color.colorPrimary))
                // Vertical bounds span -size/2 to size/2, which raises the icon by half its height
                // relative to the baseline; a 50px size gives (0, -25, 50, 25).
                it.setBounds(0, -size / 2, size, size / 2)
            }
        }
        return drawable
    }
}
