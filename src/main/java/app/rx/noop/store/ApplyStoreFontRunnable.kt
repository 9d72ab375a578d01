/*
 * Gives the view the store font resource through the fragment's context, so it must run while the
 * fragment is attached, since requireContext throws otherwise; the view must be a TextView.
 */
package app.rx.noop.store

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment

class ApplyStoreFontRunnable(private val view: View, private val fragment: StoreFragment) : Runnable {
    override fun run() {
        val font = ResourcesCompat.getFont(fragment.requireContext(), R.font.font_st)
        (view as TextView).setTypeface(font, Typeface.NORMAL)
    }
}
