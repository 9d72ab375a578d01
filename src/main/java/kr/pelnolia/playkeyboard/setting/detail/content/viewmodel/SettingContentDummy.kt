/*
 * Bundles an id and title with an optional description, Intent, SimpleDialog and bound Boolean
 * enabled-state property; only id and title are required.
 */
package kr.pelnolia.playkeyboard.setting.detail.content.viewmodel

import android.content.Intent

import kotlin.reflect.KMutableProperty0

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

data class SettingContentDummy(
    val id: String,
    val title: String,
    val description: String? = null,
    val activityIntent: Intent? = null,
    val simpleDialog: SimpleDialog? = null,
    val isEnable: KMutableProperty0<Boolean>? = null
)
