package kr.pelnolia.playkeyboard.wordsuggestion.dataset

/**
 * The info.json of a word-suggestion data set: its id (the locale) and version.
 */
class DataSetConfig(
    val id: String = "",
    val version: Int = 0,
)
