/*
 * Converts text into the three id arrays of a model input. convert calls tokenize for the
 * vocabulary pieces, frames them with [CLS] and [SEP], maps each to an id through idOf, and pads
 * them if padToMaxLength is set. The vocabulary map is only read, so repeated calls of convert on
 * one converter do not affect each other.
 */
package kr.pelnolia.keyboardsdk.func.nlp

/**
 * Turns a text into the token ids of a WordPiece (BERT) vocabulary: [CLS], the tokens of the
 * text, [SEP], padded with [PAD] to maxSeqLen when padToMaxLength is set.
 */
class FeatureConverter(
    private val dic: Map<String, Int>,
    private val doLowerCase: Boolean,
    private val maxSeqLen: Int,
    private val padToMaxLength: Boolean,
) {
    class Feature(val inputIds: LongArray, val inputMask: LongArray, val segmentIds: LongArray)

    fun convert(text: String): Feature {
        /**
         * Two slots are kept for [CLS] and [SEP], so with maxSeqLen 8 at most 6 tokens remain and
         * the rest are dropped from the end. A maxSeqLen below 2 makes take throw.
         */
        val tokens = tokenize(text).take(maxSeqLen - 2)
        val ids = ArrayList<Long>(maxSeqLen)
        ids.add(idOf(CLS))
        tokens.forEach { ids.add(idOf(it)) }
        ids.add(idOf(SEP))
        /**
         * The mask holds 1 for each real id and gains a 0 for each pad, so it always has the
         * length of ids.
         */
        val mask = ArrayList<Long>(ids.map { 1L })
        if (padToMaxLength) {
            while (ids.size < maxSeqLen) {
                ids.add(idOf(PAD))
                mask.add(0L)
            }
        }
        /**
         * Segment ids are all 0, one per id.
         */
        return Feature(ids.toLongArray(), mask.toLongArray(), LongArray(ids.size))
    }

    /**
     * A token missing from the vocabulary takes the id of [UNK], or 0 if [UNK] is missing too.
     */
    private fun idOf(token: String): Long = (dic[token] ?: dic[UNK] ?: 0).toLong()

    /**
     * Splits on whitespace and around punctuation and CJK characters, then splits each word into
     * the longest vocabulary pieces, later pieces written with a "##" prefix. A word with a part
     * missing from the vocabulary becomes [UNK].
     */
    fun tokenize(text: String): List<String> {
        val source = if (doLowerCase) text.lowercase() else text
        val words = ArrayList<String>()
        val word = StringBuilder()
        fun flush() {
            if (word.isNotEmpty()) {
                words.add(word.toString())
                word.setLength(0)
            }
        }
        for (c in source) {
            when {
                c.isWhitespace() -> flush()
                isPunctuation(c) || isCjk(c) -> {
                    flush()
                    words.add(c.toString())
                }
                else -> word.append(c)
            }
        }
        flush()

        val result = ArrayList<String>()
        for (w in words) {
            if (w.length > MAX_CHARS_PER_WORD) {
                result.add(UNK)
                continue
            }
            val pieces = ArrayList<String>()
            var start = 0
            var bad = false
            // This is a greedy longest match. With "play" and "##ing" in the vocabulary, "playing"
            // shrinks end from 7 to 4 to find "play", then restarts at 4 and finds "##ing". If no
            // piece matches at some start, the whole word becomes a single [UNK] and no partial
            // pieces are kept.
            while (start < w.length) {
                var end = w.length
                var found: String? = null
                while (start < end) {
                    val piece = (if (start > 0) "##" else "") + w.substring(start, end)
                    if (dic.containsKey(piece)) {
                        found = piece
                        break
                    }
                    end--
                }
                if (found == null) {
                    bad = true
                    break
                }
                pieces.add(found)
                start = end
            }
            if (bad) result.add(UNK) else result.addAll(pieces)
        }
        return result
    }

    private fun isPunctuation(c: Char): Boolean {
        val code = c.code
        // All printable ASCII symbols count as punctuation here, even those Unicode types as
        // symbols, such as $, + and ^.
        if (code in 33..47 || code in 58..64 || code in 91..96 || code in 123..126) return true
        return when (Character.getType(c).toByte()) {
            Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.START_PUNCTUATION,
            Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
            Character.OTHER_PUNCTUATION -> true
            else -> false
        }
    }

    private fun isCjk(c: Char): Boolean {
        val code = c.code
        // Only these ideograph blocks are split out one character at a time. Kana and Hangul fall
        // outside them, so they stay inside words.
        return code in 0x4E00..0x9FFF || code in 0x3400..0x4DBF || code in 0xF900..0xFAFF
    }

    companion object {
        private const val CLS = "[CLS]"
        private const val SEP = "[SEP]"
        private const val PAD = "[PAD]"
        private const val UNK = "[UNK]"
        private const val MAX_CHARS_PER_WORD = 100
    }
}
