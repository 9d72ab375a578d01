/*
 * Builds the toolbar and navigation bar settings list, rebuilding it through refreshItems whenever
 * the navigation bar colour changes. The list mixes plain String headers with content items, which
 * is why it is typed Any. The toolbar section always holds a header, a low-height check and an
 * entry that opens SettingToolbarPreferenceActivity. The navigation bar colour entry is added only
 * when SettingUtils.isOverSdk28 returns true. Picking a colour in its dialog saves the value, logs
 * an event, rebuilds the list and reloads the keyboard's preferences.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Intent
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.util.SettingUtils
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingToolbarPreferenceActivity
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingToolbarNavigationBarFragment : BaseSettingDetailFragment() {
    companion object {
        const val defaultIndex = 0
    }

    private val settingPreference by lazy { SettingPreference.getInstance(requireContext()) }
    /**
     * Parallel to navBarColorNames: position i of the values matches position i of the names. For
     * example, a stored colour equal to values[2] is shown as names[2].
     */
    private val navBarColorValues by lazy { resources.getStringArray(R.array.nav_bar_color_value).toList() }
    /**
     * The stored navBarColor must be one of the values for its indexOf lookup to land on a name.
     */
    private val navBarColorNames by lazy { resources.getStringArray(R.array.nav_bar_color_name).toList() }
    /**
     * The same instance is cleared, refilled and handed to setItems on every refresh.
     */
    private val items = arrayListOf<Any>()

    private fun refreshItems() {
        // Clearing first stops a rebuild from appending a second copy of every entry.
        items.clear()

        items.addAll(arrayListOf<Any>().apply {
            add(getString(R.string.po_toolbar_title))
            add(SettingContentCheck("po_toolbar_low_height",
                getString(R.string.po_toolbar_low_height_title),
                getString(R.string.po_toolbar_low_height_desc),
                settingPreference::isLowToolbarMode,
                onClick = { showSoftKeyboard() }
            ))
            add(SettingContentDummy("",
                getString(R.string.po_toolbar_custom_title),
                getString(R.string.po_toolbar_custom_desc),
                Intent(requireActivity(), SettingToolbarPreferenceActivity::class.java)
            ))

            // The whole navigation bar section, header included, depends on this SDK check.
            if (SettingUtils.isOverSdk28()) {
                add(getString(R.string.po_bar_title))
                add(SettingContentDummy("po_toolbar_low_height",
                    getString(R.string.po_bar_color_title),
                    navBarColorNames[navBarColorValues.indexOf(settingPreference.navBarColor)],
                    simpleDialog = SimpleDialog.Builder(requireContext()).run {
                        setTitle(R.string.po_bar_color_title)
                        setMessage(R.string.po_bar_color_desc)
                        // The option list is the display names, with the current value's position
                        // preselected.
                        setOptions(
                            navBarColorNames,
                            navBarColorValues.indexOf(settingPreference.navBarColor)
                        ) { newIndex ->
                            val value =
                                resources.getStringArray(R.array.nav_bar_color_value)[newIndex]
                            settingPreference.navBarColor = value
                            analyst.logEvent(
                                "user_bottom_bar_color_change",
                                mapOf("value" to value)
                            )
                            // Rebuilding refreshes the description and creates a new dialog
                            // preselected on the new colour.
                            refreshItems()
                            // Lets the running keyboard pick up the new colour.
                            PlayKeyboardService.reloadPreferences()
                        }
                        setLeftButton2(kr.pelnolia.keyboardsdk.R.string.btn_close, false) { it.dismiss() }
                        build()
                    }
                ))
            }
        })

        setItems(items)
    }

    override fun setupViews() {
        super.setupViews()
        // First build of the list. Later rebuilds happen only from the colour dialog.
        refreshItems()
    }

    override fun getScreenClass(): String {
        return SettingToolbarNavigationBarFragment::class.java.simpleName
    }
}
