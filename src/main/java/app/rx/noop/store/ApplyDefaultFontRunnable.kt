/*
 * Gives the view the store's default font when run, loading the font through the application
 * instance; a view that is not a TextView fails the cast.
 */
package app.rx.noop.store

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.PlayApplication

class ApplyDefaultFontRunnable(private val view: View) : Runnable {
    override fun run() {
        val font = ResourcesCompat.getFont(PlayApplication.instance, R.font.font_store_default)
        (view as TextView).setTypeface(font, Typeface.NORMAL)
    }
}
