package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.pref.ToolboxPreference
import kr.pelnolia.keyboardsdk.util.Locales

/**
 * An entry of a long-press tool box popup: the code it sends and the label, text or icon it shows.
 * A label is also the text it types.
 */
class ToolBoxKey(var code: Int) {
    var label: String? = null
    var text: String? = null
    var icon: Drawable? = null

    /** The position of the entry in its popup. */
    var index: Int = 0

    constructor(label: String, code: Int) : this(code) {
        this.label = label
        this.text = label
    }

    constructor(icon: Drawable?, code: Int) : this(code) {
        this.icon = icon
    }

    companion object {
        private const val CODE_TEXT = -15

        /**
         * The entries of the popup of a key. The tool box key (-7) holds the shortcut settings,
         * the user's eight shortcut texts, voice input and, on a Korean device, hanja. Index 0 is
         * the settings entry, 1 to 4 the first shortcuts, then voice input (and hanja), then the
         * last four shortcuts.
         */
        fun fromKeyCode(keyCode: Int, context: Context): List<ToolBoxKey> {
            return when (keyCode) {
                -7 -> {
                    val pref = ToolboxPreference.getInstance(context)
                    val isKorean = Locales.getCurrenctLocaleTag(context) == KeyboardLayouts.LANG_KO_KR.locale
                    listOfNotNull(
                        ToolBoxKey("⚙", -18),
                        ToolBoxKey(pref.shortcutStringOne, -24),
                        ToolBoxKey(pref.shortcutStringTwo, -24),
                        ToolBoxKey(pref.shortcutStringThree, -24),
                        ToolBoxKey(pref.shortcutStringFour, -24),
                        ToolBoxKey(ContextCompat.getDrawable(context, R.drawable.ic_kbd_alluse_mic), -23),
                        if (isKorean) ToolBoxKey("한자", -25) else null,
                        ToolBoxKey(pref.shortcutStringFive, -24),
                        ToolBoxKey(pref.shortcutStringSix, -24),
                        ToolBoxKey(pref.shortcutStringSeven, -24),
                        ToolBoxKey(pref.shortcutStringEight, -24),
                    )
                }
                '.'.code -> ".,?!~/'\":;".map { ToolBoxKey(it.toString(), it.code) }
                12290 -> "。、？！・「」ー〜…".map { ToolBoxKey(it.toString(), it.code) }
                -10 -> listOf(ToolBoxKey("⚙", -6))
                -16 -> listOf(".com", ".net", ".org", ".kr", ".co.kr", ".jp").map { ToolBoxKey(it, CODE_TEXT) }
                -17 -> listOf("www.", "m.", "http://", "https://").map { ToolBoxKey(it, CODE_TEXT) }
                else -> emptyList()
            }.onEachIndexed { i, key -> key.index = i }
        }
    }
}
