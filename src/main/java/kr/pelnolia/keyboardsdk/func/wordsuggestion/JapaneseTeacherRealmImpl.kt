/*
 * Extends the base teacher's results with dictionary matches for each proper prefix of the input
 * and a katakana form of the whole input. The extra entries are sorted by frequency and appended
 * after the base results, then duplicates are removed.
 */
package kr.pelnolia.keyboardsdk.func.wordsuggestion

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.ime.japanese.JapaneseCharacter
import kr.pelnolia.playkeyboard.wordsuggestion.entity.PartialSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

/**
 * Teacher for Japanese that adds prefix matches and a katakana form of the input.
 */
class JapaneseTeacherRealmImpl(language: KeyboardLanguage) : TeacherRealmImpl(language) {
    override fun suggest(inputText: String, previous: String?): List<Suggestion> {
        val baseSuggestions = super.suggest(inputText, previous)

        val suggestions = mutableListOf<Suggestion>()
        // Prefix lengths run from 1 to length minus 1, so for a three-character input the prefixes
        // of length 1 and 2 are searched and the full input is not.
        if (inputText.length > 1) {
            for (i in 1 until inputText.length) {
                val prefix = inputText.substring(0, i)
                val searches = this.searchEquals(prefix)
                val partialSuggestions =
                    searches.map { PartialSuggestion(prefix, it) }.toMutableList()
                suggestions.addAll(partialSuggestions)
            }
        }

        suggestions.add(
            Suggestion(
                inputText,
                1,
                JapaneseCharacter.hiraganaToKatakana(inputText)
            )
        )

        // The katakana entry is always added, so this list is never empty, and a single entry
        // needs no sort.
        if (suggestions.size > 1) {
            suggestions.sortByDescending { it.frequency }
        }

        // Base suggestions stay first, and distinct keeps the earliest of any equal entries, using
        // Suggestion's equality.
        return (baseSuggestions + suggestions).distinct()
    }
}
