/*
 * Exposes one keyboard layout's name, a small drawable resource id and a mutable selected flag.
 * The drawable is looked up once, at construction, in a fixed map keyed by layout, falling back to
 * the English QWERTY icon.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.playkeyboard.R

class SelectLanguageLayoutViewModel(val layout: KeyboardLayout) {
    /**
     * Rebuilt for every instance; several layouts share one drawable, e.g. the accent, IN, MS and
     * TR QWERTY layouts all map to the English QWERTY icon.
     */
    private val iconByLayout = mapOf(
        KeyboardLayouts.LAYOUT_EN_QWERTY to R.drawable.ic_small_keyboard_en_qwerty,
        KeyboardLayouts.LAYOUT_EN_QWERTY_ACCENT to R.drawable.ic_small_keyboard_en_qwerty,
        KeyboardLayouts.LAYOUT_KO_QWERTY to R.drawable.ic_small_keyboard_ko_qwerty,
        KeyboardLayouts.LAYOUT_KO_MONO to R.drawable.ic_small_keyboard_ko_mono,
        KeyboardLayouts.LAYOUT_KO_CJI to R.drawable.ic_small_keyboard_ko_cji,
        KeyboardLayouts.LAYOUT_KO_CJI_CENTER to R.drawable.ic_small_keyboard_ko_cji_center,
        KeyboardLayouts.LAYOUT_KO_CJIP to R.drawable.ic_small_keyboard_ko_cjip,
        KeyboardLayouts.LAYOUT_KO_CJIP_CENTER to R.drawable.ic_small_keyboard_ko_cjip_center,
        KeyboardLayouts.LAYOUT_KO_SKY to R.drawable.ic_small_keyboard_ko_sky,
        KeyboardLayouts.LAYOUT_KO_SKY_CENTER to R.drawable.ic_small_keyboard_ko_sky_center,
        KeyboardLayouts.LAYOUT_KO_NRG to R.drawable.ic_small_keyboard_ko_nrg,
        KeyboardLayouts.LAYOUT_KO_NRG_CENTER to R.drawable.ic_small_keyboard_ko_nrg_center,
        KeyboardLayouts.LAYOUT_ES_QWERTY to R.drawable.ic_small_keyboard_es,
        KeyboardLayouts.LAYOUT_IN_QWERTY to R.drawable.ic_small_keyboard_en_qwerty,
        KeyboardLayouts.LAYOUT_MS_QWERTY to R.drawable.ic_small_keyboard_en_qwerty,
        KeyboardLayouts.LAYOUT_RU_QWERTY to R.drawable.ic_small_keyboard_ru_qwerty,
        KeyboardLayouts.LAYOUT_RU_STUDENT to R.drawable.ic_small_keyboard_ru_student,
        KeyboardLayouts.LAYOUT_TR_QWERTY to R.drawable.ic_small_keyboard_en_qwerty,
        KeyboardLayouts.LAYOUT_TR_QWERTY_Q to R.drawable.ic_small_keyboard_tr_qwerty_q,
        KeyboardLayouts.LAYOUT_TR_QWERTY_F to R.drawable.ic_small_keyboard_tr_qwerty_f,
    )
    private val defaultIcon = R.drawable.ic_small_keyboard_en_qwerty
    val layoutName = layout.layoutName
    /**
     * Must stay below iconByLayout and defaultIcon, because properties initialize in declaration
     * order and an earlier position would read them before assignment; a layout missing from the
     * map gets defaultIcon.
     */
    val icon = iconByLayout[layout] ?: defaultIcon

    var selected = false
}
