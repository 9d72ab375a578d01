/*
 * Inflates the prepare layout and removes itself from its parent on a tap or 1.5 seconds after
 * startAnim, whichever comes first.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import co.vellezo.offerwall.R

/** "name total unit" over the list for a moment; a tap removes it sooner. */
class DefaultPrepareView(context: Context) : PrepareView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.vellezo_view_prepare, this, true)
        setOnClickListener { (parent as? android.view.ViewGroup)?.removeView(this) }
    }

    override fun bind(rewardName: String?, rewardUnit: String?, limit: Int) {
        // Nulls print as empty text: ("Points", "P", 12000) gives "Points 12,000P", with the
        // default locale's grouping separator.
        findViewById<TextView>(R.id.vellezo_prepare_reward).text = String.format("%s %,d%s", rewardName ?: "", limit, rewardUnit ?: "")
    }

    fun startAnim() {
        postDelayed({ (parent as? android.view.ViewGroup)?.removeView(this) }, 1500)
    }
}
