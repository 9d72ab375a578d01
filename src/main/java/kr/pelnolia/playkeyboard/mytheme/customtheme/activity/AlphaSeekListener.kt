/*
 * Sends alpha slider movement to the bound row's view model while the user drags. When the touch
 * ends, the activity reloads the live theme and then its view models.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import android.widget.SeekBar
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorAlphaBinding

class AlphaSeekListener(
    private val holder: Holder<ItemCustomThemeColorAlphaBinding>,
    private val activity: CustomLiveThemeActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The raw progress is passed on unscaled. listContent must already be set on the binding,
        // or the !! throws.
        holder.binding.listContent!!.onProgressChanged.invoke(progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The heavy reload runs only once, at the end of the touch, not on every progress step.
        activity.loadLiveTheme()
        activity.initViewModels()
    }
}
