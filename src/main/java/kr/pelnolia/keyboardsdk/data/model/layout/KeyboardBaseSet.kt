/*
 * Groups a layout type with its base keyboard and its variation keyboards keyed by variation
 * value.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase

open class KeyboardBaseSet(
    val type: KeyboardLayoutType,
    val base: KeyboardBase,
    val variationSet: Map<Int, KeyboardBase>
)
