/*
 * Pairs a motion value with a keyword; both default to empty strings.
 */
package kr.pelnolia.keyboardsdk.app.entity

class LiveMotion(
    var motion: String = "",
    var keyword: String = ""
)
