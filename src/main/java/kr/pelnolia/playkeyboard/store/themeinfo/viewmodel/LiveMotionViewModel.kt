/*
 * Wraps a mutable ArrayList of MotionKeyword; equality compares the list contents.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class LiveMotionViewModel(val list: ArrayList<MotionKeyword>)
