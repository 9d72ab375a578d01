/*
 * Builds the alternative character settings screen: two choice rows that each open a single-choice
 * dialog, and one checkbox row. refreshItem rebuilds all three rows from the current preference
 * values and passes them to setItems. Picking a dialog option saves the preference, rebuilds the
 * rows so descriptions and preselected options match the saved value, then asks
 * PlayKeyboardService to reload preferences.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingAlternativeCharacterFragment : BaseSettingDetailFragment() {
    /**
     * Lazy because requireContext only succeeds once the fragment is attached, which is after
     * construction.
     */
    private val settingPreference by lazy { SettingPreference.getInstance(requireContext()) }

    /**
     * Name and value arrays are parallel: the entry at index i in the name array labels the entry
     * at index i in the value array. The two layout arrays pair up the same way.
     */
    private val specialCharArray by lazy { resources.getStringArray(R.array.special_char_mode_name).toList() }
    private val specialCharLayoutArray by lazy { resources.getStringArray(R.array.special_char_mode_layout).toList() }
    private val specialCharValueArray by lazy { resources.getStringArray(R.array.special_char_mode_value).toList() }
    private val specialCharLayoutValueArray by lazy { resources.getStringArray(R.array.special_char_mode_layout_value).toList() }

    /**
     * The same list is cleared and refilled on every refresh rather than replaced.
     */
    val items2 = ArrayList<Any>()

    /**
     * Rebuilds every row and a fresh dialog for each, so callers must run this after any
     * preference change for the screen to stay current.
     */
    fun refreshItem() {
        items2.clear()
        items2.addAll(
            listOf(
                SettingContentDummy(
                    id = "po_alternative_character_layout",
                    title = getString(R.string.setting_alternative_character_layout_title),
                    description = specialCharLayoutArray[settingPreference.specialCharacterLayout],
                    simpleDialog = SimpleDialog.Builder(requireContext()).run {
                        setTitle(R.string.setting_alternative_character_layout_title)
                        // The layout preference is stored as an index used directly in both layout
                        // arrays; a stored 1 preselects specialCharLayoutArray[1] and logs
                        // specialCharLayoutValueArray[1].
                        setOptions(specialCharLayoutArray, settingPreference.specialCharacterLayout) {
                            analyst.logEvent(
                                "user_special_character_layout_change",
                                mapOf("value" to specialCharLayoutValueArray[it])
                            )

                            settingPreference.specialCharacterLayout = it
                            // Rebuilds before reloading so the description shows the new choice.
                            refreshItem()
                            // Tells the keyboard service to pick up the changed setting.
                            PlayKeyboardService.reloadPreferences()
                        }
                        // Closing only dismisses; the preference is written solely from the option
                        // callback.
                        setLeftButton2(kr.pelnolia.keyboardsdk.R.string.btn_close, false) { dialog -> dialog.dismiss() }
                        build()
                    },
                ),
                SettingContentDummy(
                    id = "po_alternative_character_mode",
                    title = getString(R.string.setting_alternative_character_mode_title),
                    description = specialCharArray[specialCharValueArray.indexOf(settingPreference.specialCharacterMode)],
                    simpleDialog = SimpleDialog.Builder(requireContext()).run {
                        setTitle(R.string.setting_alternative_character_mode_title)
                        // Unlike layout, the mode is stored as a value string, so indexOf maps it
                        // back to a position in the parallel name array.
                        setOptions(specialCharArray, specialCharValueArray.indexOf(settingPreference.specialCharacterMode)) {
                            // The chosen index is converted back to its value string before saving
                            // and logging.
                            val value = specialCharValueArray[it]
                            analyst.logEvent(
                                "user_special_character_array_change",
                                mapOf("value" to value)
                            )

                            settingPreference.specialCharacterMode = value
                            refreshItem()
                            PlayKeyboardService.reloadPreferences()
                        }
                        setLeftButton2(kr.pelnolia.keyboardsdk.R.string.btn_close, false) { dialog -> dialog.dismiss() }
                        build()
                    },
                ),
                SettingContentCheck(
                    "po_alternative_character_sub",
                    getString(R.string.setting_alternative_character_sub_title),
                    getString(R.string.setting_alternative_character_sub_description),
                    settingPreference::isShowingPopupCharactersOnKeyEnabled,
                    onClick = {
                        showSoftKeyboard()
                    }
                )

            )
        )
        // Hands the rebuilt rows to the base fragment's list.
        setItems(items2)
    }

    override fun getScreenClass() = "SettingAlternativeCharacterFragment"

    override fun setupViews() {
        super.setupViews()
        // Runs after the base setup, so the first row list is built on top of it.
        refreshItem()
    }

    companion object {
        const val defaultIndex = 0
    }
}
