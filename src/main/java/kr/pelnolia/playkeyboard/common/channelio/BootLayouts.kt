/*
 * Formats a keyboard layout as its locale and layout ID joined by a slash, usable as a plain
 * function value.
 */
package kr.pelnolia.playkeyboard.common.channelio

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout

object BootLayouts: (KeyboardLayout) -> String{
    override fun invoke(layout: KeyboardLayout): String = "${layout.language.locale}/${layout.layoutID}"
}
