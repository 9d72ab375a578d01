/*
 * Indexes a word list by the bigrams at each position of each word, then answers lookups by
 * prefix, by exact word, or by bigram overlap. initialize must run first: it clears the index,
 * keeps the given list as words, and files each suggestion in bigramDict. suggest returns prefix
 * matches and tops them up from searchBigram when fewer than three are found.
 */
package kr.pelnolia.playkeyboard.wordsuggestion.teacher

import kr.pelnolia.playkeyboard.wordsuggestion.entity.NextWordSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion
import kr.pelnolia.playkeyboard.wordsuggestion.model.Bigram
import kr.pelnolia.playkeyboard.wordsuggestion.model.Bigram.Companion.toBigram

open class BigramTeacher(val locale: String) : Teacher {

  companion object {
    const val MAX_BIGRAM_SIZE: Int = 32

    private const val LIST_INIT_CAP = 256
    private const val HASHMAP_INIT_CAP = 256
  }

  private var config: Teacher.Config = SimpleTeacherConfig()

  /**
   * One map per bigram position; a word's bigram at index i goes only into map i, so positions
   * from 32 up are not indexed.
   */
  val bigramDict: Array<HashMap<Bigram, ArrayList<Suggestion>>> = Array(MAX_BIGRAM_SIZE) {
    HashMap(HASHMAP_INIT_CAP)
  }

  var words: MutableList<Suggestion> = mutableListOf()

  /**
   * Removes one equal entry from words and from every bucket at every position; buckets left empty
   * stay as keys.
   */
  fun deleteSuggestion(suggestion: Suggestion) {
    words.remove(suggestion)
    bigramDict.forEach { bigramDict ->
      bigramDict.forEach { (bigram, suggestionList) ->
        suggestionList.remove(suggestion)
      }
    }
  }


  override fun dispose() {
    words.clear()
    bigramDict.forEach { bigramDict ->
      bigramDict.clear()
    }
  }

  fun getConfig(): Teacher.Config {
    return config
  }

  fun initialize(suggestions: MutableList<Suggestion>) {
    this.dispose()

    // Keeps the caller's list itself, so deleteSuggestion later edits that same list.
    this.words = suggestions
    var bigramCount = 0
    suggestions.forEach { wordSuggestion ->
      wordSuggestion
        .word
        .toBigram()
        .run {
          bigramCount += size

          // Appends to the existing bucket for this position and bigram, or creates a bucket
          // holding just this suggestion.
          this.forEachIndexed { idx, bigram ->
            this@BigramTeacher
              .bigramDict
              .getOrNull(idx)
              ?.let { map ->
                map.get(bigram)
                  ?.add(wordSuggestion)
                  ?: map.put(bigram, ArrayList<Suggestion>(LIST_INIT_CAP).apply { add(wordSuggestion) })
              }
          }
        }
    }

    println(
      "Teacher2(${locale}) load suggestion data(words=${words.size} bigrams=${bigramCount})"
    )
  }

  fun searchBigram(
    inputText: String,
    ratio: Double = 0.5,
    range: Int = 1
  ): List<Suggestion> {
    //expand range: 문자가 왼쪽으로 한개씩 밀려서 오타 확률이 높으니까, range 크기만큼 확장 검색
    // bigram 앞 뒤로 range 크기 만큼 검색해서 많이 나오는 단어 높은 스코어 매김
    val suggestionList = mutableListOf<Suggestion>()
    inputText
      .toBigram()
      .forEachIndexed { idx, bigram ->
        suggestionList.addAll(bigramDict[idx][bigram] ?: setOf())

        // Also takes buckets from neighbouring positions, so a bigram shifted by up to range
        // places still counts; past either end getOrNull adds nothing.
        for (i in 1..range) {
          suggestionList.addAll(bigramDict.getOrNull(idx - i)?.get(bigram) ?: setOf())
          suggestionList.addAll(bigramDict.getOrNull(idx + i)?.get(bigram) ?: setOf())
        }
      }

    // Each suggestion's hit count is divided by the input length: with length 4, 3 hits give 0.75
    // and pass, while 2 hits give 0.5 and are dropped. Results are ordered by hits, then by stored
    // frequency, highest first.
    val log10 = inputText.length.toDouble()
    return suggestionList
      .groupingBy { it }
      .eachCount()
      .filter { (it.value / log10) >= 0.65 }
      .entries
      .sortedWith(compareBy({ it.value }, { it.key.frequency }))
      .reversed()
      .map { (it, n) ->
        val n2 = n * it.frequency
        // The new frequency is hits times stored frequency over input length, truncated: 3 hits,
        // frequency 100 and length 4 give 75.
        Suggestion(
          word = it.word,
          frequency = (n2 / log10).toInt(),
          displayedText = it.displayedText,
        )
      }
  }

  fun searchEquals(
    word: String
  ): List<Suggestion> {
    return words.filter { it.word == word }
  }

  fun searchStartswith(
    inputText: String
  ): List<Suggestion> {
    return words.filter { it.word.startsWith(inputText) }.sortedByDescending { it.frequency }
  }

  override fun setConfig(config: Teacher.Config) {
    this.config = config;
  }

  override fun suggest(inputText: String, language: String?): List<Suggestion> {
    val startsWithSuggestions = searchStartswith(inputText).toMutableList()
    // The filter compares only against prefix matches, so a word found both ways is kept once,
    // from the prefix search.
    if(startsWithSuggestions.size < 3 && inputText.length < MAX_BIGRAM_SIZE) {
      startsWithSuggestions.addAll(
        searchBigram(inputText).filter { b -> startsWithSuggestions.none { it.word == b.word } }
      )
    }

    return startsWithSuggestions.toList()
  }


  override fun suggestNextWord(inputText: String): Iterable<NextWordSuggestion> {
    return listOf()
  }

  fun suggestFirstWord(): Iterable<Suggestion> {
    return listOf()
  }

  override fun learn(suggestion: Suggestion): Int {
    return 0
  }

  open fun forget(word: String): Boolean {
    return false
  }

  override fun forgetSuggestion(suggestion: Suggestion): Boolean {
    return false
  }

}
