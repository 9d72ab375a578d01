/*
 * Toolbar icon type with mutable enabled flag; equality is by identity.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon

class ToolbarPreferenceViewModel(val type: ToolbarIcon.Type, var enabled: Boolean)
