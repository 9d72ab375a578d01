/*
 * Returns the SettingPreference from SettingPreference.getInstance for the menu view's context on
 * each call.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import kr.pelnolia.keyboardsdk.data.pref.SettingPreference

class SettingPrefProvider(private val view: MenuKeyboardView) :
    () -> SettingPreference {
    override fun invoke(): SettingPreference {
        return SettingPreference.getInstance(view.context)
    }
}
