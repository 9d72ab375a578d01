/*
 * Holds one optional drawable for a settings item, null by default.
 */
package kr.pelnolia.playkeyboard.setting.main.ui.viewmodel

import android.graphics.drawable.Drawable

data class SettingAppToStudioViewModel(
        val imageDrawable: Drawable? = null
)
