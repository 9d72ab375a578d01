package kr.pelnolia.playkeyboard.wordsuggestion.model

/**
 * Two neighbouring characters of a word.
 */
data class Bigram(val first: Char, val second: Char) {
    companion object {
        /**
         * The bigrams of the text in order, one for each pair of neighbours: "abcd" gives ab, bc
         * and cd. A text shorter than two characters has none.
         */
        fun String.toBigram(): List<Bigram> =
            (0 until length - 1).map { Bigram(this[it], this[it + 1]) }
    }
}
