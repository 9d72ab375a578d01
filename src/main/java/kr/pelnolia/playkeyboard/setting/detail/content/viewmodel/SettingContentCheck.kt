/*
 * Bundles an id and text with bound Boolean property references, so reading or writing isChecked
 * or isEnable acts directly on the backing property.
 */
package kr.pelnolia.playkeyboard.setting.detail.content.viewmodel

import kotlin.reflect.KMutableProperty0

data class SettingContentCheck(
    val id: String,
    val title: String,
    val description: String? = null,
    val isChecked: KMutableProperty0<Boolean>,
    val isEnable: KMutableProperty0<Boolean>? = null,
    val onClick: ((Boolean) -> Unit)? = null
)
