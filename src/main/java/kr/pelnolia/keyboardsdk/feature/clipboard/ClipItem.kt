/*
 * Pairs a clip's kind, which can only be TEXT, with its mutable text data.
 */
package kr.pelnolia.keyboardsdk.feature.clipboard

data class ClipItem(
    val type: Type,
    var mData: String,
) {

    enum class Type {
        TEXT
    }
}
