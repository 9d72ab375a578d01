/*
 * Lists keyboard modes with fixed ids and derives category flags from the id; hasFlag is true only
 * when every bit of flag is set, so 12 hasFlag 4 is true.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

/**
 * 키보드 모드
 */
enum class KeyboardMode(val id: Int) {
    KOREAN(1),
    ENGLISH(2),
    SYMBOLS(3),
    EMOJI(4),
    NUMBER_ONLY(5),
    SYMBOL_NUMBER_3TO4(6),
    LANGUAGE(7),
    MENU(101),
    CLIPBOARD(102),
    BOILERPLATE(103),
    TEXT_EMOJI(106),
    STICKER(107);

    val isFeatureMode: Boolean
        get() = listOf(MENU.id, CLIPBOARD.id, BOILERPLATE.id, TEXT_EMOJI.id, EMOJI.id, STICKER.id).contains(id)

    val isHideLiveAnimation: Boolean
        get() = listOf(MENU.id, CLIPBOARD.id, BOILERPLATE.id, TEXT_EMOJI.id, EMOJI.id, STICKER.id).contains(id)

    val isLanguageMode: Boolean
        get() = id == LANGUAGE.id || id == KOREAN.id || id == ENGLISH.id

    /**
     * The range 101..106 covers MENU, CLIPBOARD, BOILERPLATE and TEXT_EMOJI, but not STICKER (107)
     * or EMOJI (4), although both are feature modes.
     */
    val isUtilityMode: Boolean
        get() = id in MENU.id..TEXT_EMOJI.id
}

infix fun Int.hasFlag(flag: Int) = (this and flag) == flag
