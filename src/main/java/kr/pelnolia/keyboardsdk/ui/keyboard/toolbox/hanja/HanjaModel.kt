/*
 * Holds one dictionary entry: the hanja, its meaning and pronunciation.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.hanja

class HanjaModel(val hanja: String, val meaning: String, val pro: String)
