/*
 * Describes one keyboard layout as a language plus a layout id and name. It derives behaviour
 * flags by comparing itself with the KeyboardLayouts constants. Equality and hashing use only the
 * language's locale and layoutID, so layoutName never affects matching, and this is what the
 * isPadType and Korean checks rely on.
 */
package kr.pelnolia.keyboardsdk.app.entity

import java.io.Serializable

import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LANG_KO_KR
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJI
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJIP
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJIP_CENTER
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJI_CENTER
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_MONO
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_NRG
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_NRG_CENTER
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_SKY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_SKY_CENTER

data class KeyboardLayout(val language: KeyboardLanguage, val layoutID: String, val layoutName: String) : Serializable {
    constructor(locale: String, nation: String, language: String, layoutID: String, layoutName: String) :
            this(KeyboardLanguage(locale, nation, language), layoutID, layoutName)

    val shiftButtonUsed = true
    /**
     * Fixed at construction: false for a Korean-locale language and true for every other locale.
     * newLineCapitalEnabled follows the same rule.
     */
    val shiftLockEnabled: Boolean = !(LANG_KO_KR in arrayOf(language))
    val newLineCapitalEnabled: Boolean = !(LANG_KO_KR in arrayOf(language))

    val showPreviewEnabled: Boolean
        get() =
            when (language.locale) {
                // Korean layouts show key previews only for the QWERTY and MONO layout ids; every
                // other locale always shows them.
                LANG_KO_KR.locale -> {
                    listOf<String?>(LAYOUT_KO_QWERTY.layoutID, LAYOUT_KO_MONO.layoutID).contains(layoutID)
                }
                else -> true
            }

    /**
     * True for the eight listed Korean pad layouts (CJI, CJIP, NRG, SKY and their CENTER
     * variants), matched through equals on locale and layoutID.
     */
    val isPadType
        get(): Boolean =
            if (this == LAYOUT_KO_CJI || this == LAYOUT_KO_CJI_CENTER ||
                this == LAYOUT_KO_CJIP || this == LAYOUT_KO_CJIP_CENTER ||
                this == LAYOUT_KO_NRG || this == LAYOUT_KO_NRG_CENTER ||
                this == LAYOUT_KO_SKY || this == LAYOUT_KO_SKY_CENTER) true
            else false

    override fun toString(): String =
        "KeyboardBaseSet(language=$language, layoutID='$layoutID', layoutName='$layoutName', " +
                "shiftButtonUsed=$shiftButtonUsed, shiftLockEnabled=$shiftLockEnabled, " +
                "newLineCapitalEnabled=$newLineCapitalEnabled)"

    /**
     * Mixes the two equality fields as 31 * language.hashCode() + layoutID.hashCode(), which keeps
     * it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = language.hashCode()
        result = (31 * result) + layoutID.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean =
        when (other) {
            is KeyboardLayout -> {
                other.language == language &&
                        other.layoutID == layoutID
            }
            else -> false
        }
}
