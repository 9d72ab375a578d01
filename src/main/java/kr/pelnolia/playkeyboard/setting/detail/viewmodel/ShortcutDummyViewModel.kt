/*
 * Holds a Boolean property reference; writing through it changes the referenced property.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

import kotlin.reflect.KMutableProperty0

data class ShortcutDummyViewModel(val isEnable: KMutableProperty0<Boolean>)
