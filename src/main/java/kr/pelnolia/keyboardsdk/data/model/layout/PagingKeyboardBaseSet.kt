/*
 * Wraps paged keyboards and hands pages[0] and an empty map to KeyboardBaseSet, so pages must be
 * non-empty.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase

class PagingKeyboardBaseSet(type: KeyboardLayoutType, val pages: Array<KeyboardBase>, val variationPageSet: Map<Int, Array<KeyboardBase>>) : KeyboardBaseSet(type, pages[0], mapOf())
