/*
 * Holds one input keyboard's state: a locale, layouts keyed by variation, an input method and a
 * layout entity. Callers set or clear variation bits with addVariation and removeVariation, then
 * read keyboard, which turns the current bitmask into a layout from the set.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import android.view.View
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.func.handler.KeyInputHandler
import kr.pelnolia.keyboardsdk.ime.IME
import kr.pelnolia.keyboardsdk.ime.LegacyIME
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase

open class InputKeyboardContent(mode: KeyboardMode, view: View,
                                val locale: String,
                                val layoutSet: KeyboardBaseSet,
                                val ime: IME,
                                val layout: KeyboardLayout) : KeyboardContent(mode, view) {

    /**
     * Builds a LegacyIME from the service and key handler.
     */
    constructor(
        service: PlayKeyboardService,
        mode: KeyboardMode,
        view: View,
        locale: String,
        layoutSet: KeyboardBaseSet,
        handler: KeyInputHandler,
        layout: KeyboardLayout,
    ) : this(mode, view, locale, layoutSet, LegacyIME(service, handler), layout)

    /**
     * Bitmask of active variation flags, set with OR and cleared with AND NOT.
     */
    var variation: Int = 0

    companion object {
        const val KOREAN = "ko_kr"
        const val ENGLISH = "en_us"

        const val NONE = "none"
    }

    fun addVariation(variation: Int) {
        this.variation = this.variation or variation
    }

    /**
     * Visits the base layout under key 0, then each variation layout under its own key.
     */
    fun forEachKeyboard(func: (Int, KeyboardBase) -> Unit) {
        func(0, layoutSet.base)
        layoutSet.variationSet.forEach { (v, k) ->
            func(v, k)
        }
    }

    /**
     * Holds only the map's values, so the base is absent unless the map also stores it.
     */
    open val allKeyboard: Collection<KeyboardBase>
        get() = layoutSet.variationSet.values

    open val keyboard: KeyboardBase get() {
        val exact = layoutSet.variationSet[variation]
        if (exact != null) {
            return exact
        }

        // No exact match: fall back to the base, overridden by each matching single variation
        var ret: KeyboardBase = layoutSet.base
        // Each flag fully set in variation whose layout exists replaces ret, so the last one in
        // ALL wins; for example, variation 3 with entries only for 1 and 2 yields entry 2 if 2
        // comes after 1.
        for (v in KeyboardLayoutInfo.Variation.ALL) {
            if (variation and v == v) {
                ret = layoutSet.variationSet[v] ?: continue
            }
        }

        return ret
    }

    fun removeVariation(variation: Int) {
        this.variation = this.variation and variation.inv()
    }

    open fun setTheme(theme: KeyboardTheme) {
        layoutSet.base.setTheme(theme)
        layoutSet.variationSet.forEach { (_, v) ->
            v.setTheme(theme)
        }
    }
}
