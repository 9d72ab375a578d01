/*
 * Serves as the LastAdapter onBind callback for alpha rows. On every bind it gives the row's
 * alphaSlider a new AlphaSeekListener that holds this holder and the activity.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorAlphaBinding

class AlphaBinder(private val activity: CustomLiveThemeActivity) :
    (Holder<ItemCustomThemeColorAlphaBinding>) -> Unit {
    override fun invoke(holder: Holder<ItemCustomThemeColorAlphaBinding>) {
        // Installing the listener here, rather than once, means it always refers to the holder
        // that was just bound.
        holder.binding.alphaSlider.setOnSeekBarChangeListener(
            AlphaSeekListener(
                holder,
                activity
            )
        )
    }
}
