package kr.pelnolia.keyboardsdk.app.entity

import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

/**
 * 추가된 사전 리스트
 * input과 suggestion이 다름
 * Suggestion Class 상속 받음
 */
class CustomWordSuggestion(var input: String, suggestion: String) : Suggestion(suggestion) {
    /**
     * Exposes the inherited word, which holds the suggestion text.
     */
    val suggestion: String get() = word
}
