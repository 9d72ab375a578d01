/*
 * Turns brightness slider positions into a signed offset around the midpoint. The offset is sent
 * to the row's view model on each change and again when the touch ends, and after that the
 * activity reloads the live theme and its view models.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import android.widget.SeekBar
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorBrightnessBinding

class BrightnessSeekListener(
    private val holder: Holder<ItemCustomThemeColorBrightnessBinding>,
    private val activity: CustomLiveThemeActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    // Progress is centered at 50, so the value passed on is relative to the middle
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekBar?.let {
            // For example, progress 75 gives (75 - 50) / 50 = 0.5, and progress 0 gives -1.0. The
            // callback is nullable, so nothing is sent when it is null.
            holder.binding.listContent!!.onProgressChanged?.invoke((progress - 50f).div(50))
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The final position goes through a separate optional callback, before the theme reload
        // below.
        seekBar?.let { seekbar ->
            holder.binding.listContent!!.onStopTrackingTouch?.invoke((seekbar.progress - 50f).div(50))
        }
        activity.loadLiveTheme()
        activity.initViewModels()
    }

}
