/*
 * Stores an ordered list of following words for each word in Realm and expands it into ranked
 * NextWordSuggestion entities.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import kr.pelnolia.playkeyboard.wordsuggestion.entity.NextWordSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.NextWordSuggestionResult

open class NextWordSuggestionModel : RealmObject {
  @PrimaryKey open var word: String = ""
  open var nexts: RealmList<String> = RealmList()
  open var frequency: Int = 0

  constructor()

  /**
   * Scores by position. With nexts [a, b, c], a gets 3, b gets 2 and c gets 1, so earlier entries
   * rank higher.
   */
  fun getNextWordSuggestions(): List<NextWordSuggestion> {
    return nexts.mapIndexed { i, s ->
      NextWordSuggestion(word, s, nexts.size - i )
    }
  }


  constructor(word: String, frequency: Int, nexts: Collection<String>) {
    this.word = word
    this.frequency = frequency
    this.nexts.addAll(nexts)
  }

  /**
   * Keeps each next's displayedTextOrWord; frequency stays 0.
   */
  constructor(word: NextWordSuggestionResult) {
    this.word = word.word
    this.nexts.addAll(word.nexts.map { it.displayedTextOrWord })
  }
}
