/*
 * Saves the edited shortcut labels from the shortcut settings screen. After hiding the keyboard it
 * reads the current locale tag and walks the fragment's toolboxKeys list. For each key's position
 * it compares the label with the stored shortcut string, logs a content-change event when they
 * differ, and writes the label. Once every key is handled it reloads the keyboard service's
 * preferences, reloads the fragment's keys, shows a confirmation toast and resets the save button.
 * The Korean layout maps seven positions to shortcuts one to seven, and other layouts map eight
 * positions to shortcuts one to eight.
 */
package app.listener

import android.view.View
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceSettingAnalytics
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingShortcutFragment
import kr.pelnolia.keyboardsdk.util.Locales
import kr.pelnolia.keyboardsdk.util.Toaster

class ShortcutApplyClickListener(
    private val fragment: SettingShortcutFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.hideKeyboard()
        val locale = Locales.getCurrenctLocaleTag(fragment.requireContext())
        // Any exception, such as a null label reaching the !! operators, ends the loop early.
        // Labels already written stay saved, but the reload, toast and save-button reset are
        // skipped.
        try {
            // Position comes from indexOf, which returns the first equal element, so two equal
            // keys in the list both resolve to the first one's position.
            fragment.toolboxKeys.forEach { key ->
                // The Korean layout places shortcuts five to seven at different positions
                when (locale) {
                    // Korean mapping: positions 1 to 4 become shortcuts one to four, and positions
                    // 7, 8 and 9 become five, six and seven; positions 0, 5 and 6 are not saved.
                    KeyboardLayouts.LANG_KO_KR.locale -> when (fragment.toolboxKeys.indexOf(key)) {
                        1 -> {
                            // The stored value is compared before writing, so an analytics event
                            // is logged only for a changed label; the write itself happens either
                            // way.
                            if (fragment.toolboxPreference.shortcutStringOne != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringOne(key.label!!)
                        }
                        2 -> {
                            if (fragment.toolboxPreference.shortcutStringTwo != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringTwo(key.label!!)
                        }
                        3 -> {
                            if (fragment.toolboxPreference.shortcutStringThree != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringThree(key.label!!)
                        }
                        4 -> {
                            if (fragment.toolboxPreference.shortcutStringFour != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringFour(key.label!!)
                        }
                        // Example: in the Korean layout the key at position 7 is stored as
                        // shortcut five, while the same position in other layouts is stored as
                        // shortcut six.
                        7 -> {
                            if (fragment.toolboxPreference.shortcutStringFive != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringFive(key.label!!)
                        }
                        8 -> {
                            if (fragment.toolboxPreference.shortcutStringSix != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringSix(key.label!!)
                        }
                        9 -> {
                            if (fragment.toolboxPreference.shortcutStringSeven != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringSeven(key.label!!)
                        }
                    }
                    else -> when (fragment.toolboxKeys.indexOf(key)) {
                        1 -> {
                            if (fragment.toolboxPreference.shortcutStringOne != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringOne(key.label!!)
                        }
                        2 -> {
                            if (fragment.toolboxPreference.shortcutStringTwo != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringTwo(key.label!!)
                        }
                        3 -> {
                            if (fragment.toolboxPreference.shortcutStringThree != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringThree(key.label!!)
                        }
                        4 -> {
                            if (fragment.toolboxPreference.shortcutStringFour != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringFour(key.label!!)
                        }
                        6 -> {
                            if (fragment.toolboxPreference.shortcutStringFive != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringFive(key.label!!)
                        }
                        7 -> {
                            if (fragment.toolboxPreference.shortcutStringSix != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringSix(key.label!!)
                        }
                        8 -> {
                            if (fragment.toolboxPreference.shortcutStringSeven != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringSeven(key.label!!)
                        }
                        // Only non-Korean layouts have an eighth shortcut; in the Korean branch
                        // position 9 stops at shortcut seven.
                        9 -> {
                            if (fragment.toolboxPreference.shortcutStringEight != key.label!!) {
                                ServiceSettingAnalytics.logShortcutContentChange(key.label!!)
                            }
                            fragment.toolboxPreference.setShortcutStringEight(key.label!!)
                        }
                    }
                }
            }
            // Runs only after every label has been written, so the reload follows the complete set
            // of changes.
            PlayKeyboardService.reloadPreferences()
            fragment.reloadToolboxKeys()
            Toaster.toast(fragment.requireContext(), fragment.getString(R.string.setting_shortcut_apply_toast))
            fragment.resetSaveButton()
        } catch (e: Exception) {
            // The exception is only printed, so the user sees no toast on this path.
            e.printStackTrace()
        }
    }
}
