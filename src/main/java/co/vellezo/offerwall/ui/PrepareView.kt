package co.vellezo.offerwall.ui

import android.content.Context
import android.widget.FrameLayout

/** Shown over the list after the first load, with the total reward that can be earned. */
abstract class PrepareView(context: Context) : FrameLayout(context) {
    abstract fun bind(rewardName: String?, rewardUnit: String?, limit: Int)
}
