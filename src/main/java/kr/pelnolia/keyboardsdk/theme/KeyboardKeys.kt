/*
 * Collects key styles for one keyboard. Text, special and number keys each get a shared style,
 * custom styles are looked up by string name, and row styles by integer index. Every style is
 * converted from theme data through the same loader. The row map is filled after construction
 * because it is not a constructor parameter.
 */
package kr.pelnolia.keyboardsdk.theme

import java.util.TreeMap

import kr.pelnolia.keyboardsdk.data.model.theme.KeyboardThemeData

data class KeyboardKeys(var text: KeyTheme?, var special: KeyTheme?, var number: KeyTheme?, var shiftColorSelected: Int?, var custom: TreeMap<String,  KeyTheme>) {

    /**
     * A TreeMap keeps rows in ascending index order. Because row is declared in the body,
     * data-class equals, hashCode and copy ignore it.
     */
    var row: TreeMap<Int, KeyTheme> = TreeMap()

    companion object {
        fun fromData(data: KeyboardThemeData.Key, loader: IKeyboardThemeResources): KeyboardKeys {
            // Null customKeys leave this map empty rather than null.
            val custom = TreeMap<String, KeyTheme>()
            if (data.customKeys != null) {
                data.customKeys!!.forEach {
                    custom[it.key] = KeyTheme.fromData(it.value, loader)
                }
            }
            val textKey = if (data.textKey != null) KeyTheme.fromData(data.textKey!!, loader) else null
            val specialKey = if (data.specialKey != null) KeyTheme.fromData(data.specialKey!!, loader) else null
            val numberKey = if (data.numberKey != null) KeyTheme.fromData(data.numberKey!!, loader) else null

            // The color is parsed like the other colors and is null when the data has none.
            val shiftColorSelected = data.shiftColorSelected?.let { it.parseColor() }
            val keys = KeyboardKeys(textKey, specialKey, numberKey, shiftColorSelected, custom)

            // Row keys are indexed by their numeric key; non-numeric keys are skipped
            data.rowKeys?.forEach {
                it.key.toIntOrNull()?.let { keyindex ->
                    keys.row[keyindex] = KeyTheme.fromData(it.value, loader)
                }
            }

            return keys
        }
    }

}
