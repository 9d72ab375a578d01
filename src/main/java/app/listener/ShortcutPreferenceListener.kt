/*
 * Keeps the shortcut settings layout in step with the shortcut_enabled preference. Changes to
 * other keys, or a null preferences object, are ignored. Enabling shows the layout, while
 * disabling clears the unsaved-changes flag, hides the layout and hides the keyboard.
 */
package app.listener

import android.content.SharedPreferences
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingShortcutFragment

class ShortcutPreferenceListener(private val fragment: SettingShortcutFragment) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPrefs: SharedPreferences?, key: String?) {
        when (key) {
            "shortcut_enabled" -> {
                if (sharedPrefs != null) {
                    // Defaults to true, so if the key is removed the layout is shown again.
                    val isEnabled: Boolean = sharedPrefs.getBoolean("shortcut_enabled", true)
                    if (isEnabled) {
                        (fragment.view?.findViewById<View>(R.id.shortcut_layout) as ConstraintLayout).visibility = View.VISIBLE
                    } else {
                        fragment.hasUnsavedChanges = false
                        (fragment.view?.findViewById<View>(R.id.shortcut_layout) as ConstraintLayout).visibility = View.GONE
                        fragment.hideKeyboard()
                    }
                }
            }
        }
    }

}
