package app.setting.detail.listener

import android.widget.SeekBar
import androidx.databinding.ViewDataBinding
import kr.pelnolia.keyboardsdk.PlayKeyboardService

/**
 * A settings slider row's seek bar: when the user lets go, the row stores the new position in its
 * preference and is bound again (so the number beside its title follows), then the running keyboard
 * reloads its preferences.
 */
class SliderStopTrackingListener(private val row: ViewDataBinding, private val store: (SeekBar) -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        store(seekBar)
        row.invalidateAll()
        row.executePendingBindings()
        PlayKeyboardService.reloadPreferences()
    }
}
