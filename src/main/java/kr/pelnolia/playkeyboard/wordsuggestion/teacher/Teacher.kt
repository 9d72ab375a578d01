/*
 * Defines the contract for word suggesters: a configuration, suggestions for typed text and for
 * the next word, adding and removing words, and disposal. Config exposes three on/off switches for
 * correction, prediction and learning.
 */
package kr.pelnolia.playkeyboard.wordsuggestion.teacher

import kr.pelnolia.playkeyboard.wordsuggestion.entity.NextWordSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

interface Teacher {
  fun setConfig(config: Config)

  fun suggest(inputText: String, language: String?): Iterable<Suggestion>

  /**
   * 입력 완료된 단어를 다음 입력어에 대해 추천한다.
   * */
  fun suggestNextWord(inputText: String): Iterable<NextWordSuggestion>

  /**
   * 단어를 단어장에 정리한다
   * */
  fun learn(suggestion: Suggestion): Int

  /**
   * 단어를 단어장에서 삭제한다.
   */
  fun forgetSuggestion(suggestion: Suggestion): Boolean

  fun dispose()

  interface Config {
    fun isCorrectionEnabled(): Boolean
    fun isPredictionEnabled(): Boolean
    fun isLearningEnabled(): Boolean
  }
}
