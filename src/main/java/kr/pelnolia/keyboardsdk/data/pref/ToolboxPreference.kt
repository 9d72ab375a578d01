/*
 * Stores the eight user-editable toolbox shortcut strings and the most recently used toolbox key,
 * and turns that saved key back into a ToolBoxKey. Each shortcut getter falls back to a string
 * resource when nothing is stored, so resetToolbox brings back the defaults. One Editor is shared
 * by every setter, and each setter applies right after writing. Instances come from getInstance,
 * which keeps the first one created.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey
import kr.pelnolia.keyboardsdk.util.Locales

class ToolboxPreference private constructor(val context: Context) {

    val pref: SharedPreferences = context.getSharedPreferences("toolbox", Context.MODE_PRIVATE)
    /**
     * Created once and shared by all setters, so edits from different methods go into the same
     * editor before each apply.
     */
    val edit: SharedPreferences.Editor = pref.edit()

    /**
     * A default is supplied, so a missing key yields the resource text. toString turns the
     * nullable return type into a non-null String.
     */
    val shortcutStringOne: String get() = pref.getString("shortcut_string_one", context.getString(R.string.setting_keyboard_shortcut_one)).toString()
    val shortcutStringTwo: String get() = pref.getString("shortcut_string_two", context.getString(R.string.setting_keyboard_shortcut_two)).toString()
    val shortcutStringThree: String get() = pref.getString("shortcut_string_three", context.getString(R.string.setting_keyboard_shortcut_three)).toString()
    val shortcutStringFour: String get() = pref.getString("shortcut_string_four", context.getString(R.string.setting_keyboard_shortcut_four)).toString()
    val shortcutStringFive: String get() = pref.getString("shortcut_string_five", context.getString(R.string.setting_keyboard_shortcut_five)).toString()
    val shortcutStringSix: String get() = pref.getString("shortcut_string_six", context.getString(R.string.setting_keyboard_shortcut_six)).toString()
    val shortcutStringSeven: String get() = pref.getString("shortcut_string_seven", context.getString(R.string.setting_keyboard_shortcut_seven)).toString()
    val shortcutStringEight: String get() = pref.getString("shortcut_string_eight", context.getString(R.string.setting_keyboard_shortcut_eight)).toString()
    fun setShortcutStringOne(value: String){
        edit.putString("shortcut_string_one", value)
        edit.apply()
    }
    fun setShortcutStringTwo(value: String){
        edit.putString("shortcut_string_two", value)
        edit.apply()
    }
    fun setShortcutStringThree(value: String){
        edit.putString("shortcut_string_three", value)
        edit.apply()
    }
    fun setShortcutStringFour(value: String){
        edit.putString("shortcut_string_four", value)
        edit.apply()
    }
    fun setShortcutStringFive(value: String){
        edit.putString("shortcut_string_five", value)
        edit.apply()
    }
    fun setShortcutStringSix(value: String){
        edit.putString("shortcut_string_six", value)
        edit.apply()
    }
    fun setShortcutStringSeven(value: String){
        edit.putString("shortcut_string_seven", value)
        edit.apply()
    }
    fun setShortcutStringEight(value: String){
        edit.putString("shortcut_string_eight", value)
        edit.apply()
    }

    /**
     * Putting null removes each key, so afterwards the shortcut getters return their resource
     * defaults again.
     */
    fun resetToolbox() {
        edit.putString("shortcut_string_one", null)
        edit.putString("shortcut_string_two", null)
        edit.putString("shortcut_string_three", null)
        edit.putString("shortcut_string_four", null)
        edit.putString("shortcut_string_five", null)
        edit.putString("shortcut_string_six", null)
        edit.putString("shortcut_string_seven", null)
        edit.putString("shortcut_string_eight", null)
        edit.apply()
    }
    /**
     * -24 is also the default code, so with nothing stored, savedToolboxKey takes the
     * shortcut-string branch with the default index 1.
     */
    val recentToolBoxKeyCode: Int get() { return pref.getInt("keyboard_recently_used_toolbox_key", -24) }
    val recentToolBoxKeyIndex: Int get() { return pref.getInt("keyboard_recently_used_toolbox_key_index", 1) }
    fun setRecentToolBoxKeyCode(i:Int) {
        edit.putInt("keyboard_recently_used_toolbox_key", i)
        edit.apply()
    }
    fun setRecentToolBoxKeyIndex(i:Int) {
        edit.putInt("keyboard_recently_used_toolbox_key_index", i)
        edit.apply()
    }

    // Indices above 4 are shifted down by one, or by two for the Korean locale
    private fun localeNormalizer(index: Int): Int {
        if(index <= 4) return index
        // Example: stored index 6 maps to 4 (shortcutStringFour) under the Korean locale and to 5
        // under any other locale. Indices 1 to 4 pass through unchanged.
        return if(Locales.getCurrenctLocaleTag(context) == KeyboardLayouts.LANG_KO_KR.locale) index - 2 else index - 1
    }
    /**
     * Maps the stored code to a key. -24 yields the shortcut string at the normalized index, -25 a
     * fixed text label, and -23 the mic drawable. Any other code throws, as does a normalized
     * index outside 1..8. For example, stored index 0 throws, and stored index 10 throws on a
     * non-Korean locale (it becomes 9) but works on Korean (it becomes 8).
     */
    fun savedToolboxKey() : ToolBoxKey {
        return when (recentToolBoxKeyCode) {
            -24 -> {
                val index = localeNormalizer(recentToolBoxKeyIndex)
                val s = when(index) {
                    1 -> shortcutStringOne
                    2 -> shortcutStringTwo
                    3 -> shortcutStringThree
                    4 -> shortcutStringFour
                    5 -> shortcutStringFive
                    6 -> shortcutStringSix
                    7 -> shortcutStringSeven
                    8 -> shortcutStringEight
                    else -> throw Exception("index out of bounds check below 배치도")
                }
                ToolBoxKey(s, recentToolBoxKeyCode)
            }
            -25 -> ToolBoxKey("한자", recentToolBoxKeyCode)
            -23 -> ToolBoxKey(ContextCompat.getDrawable(context, R.drawable.ic_kbd_alluse_mic), recentToolBoxKeyCode)

            else -> throw Exception("Not Registered KeyCode!")
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ToolboxPreference? = null
        /**
         * Later calls return the first instance and ignore their own context argument. The context
         * kept is always the one from the first call.
         */
        fun getInstance(context: Context) = instance ?: ToolboxPreference(context).also { instance = it }
    }

}
