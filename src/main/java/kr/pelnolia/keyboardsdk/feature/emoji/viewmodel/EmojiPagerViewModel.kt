/*
 * Holds a category name and its list of emoji page items.
 */
package kr.pelnolia.keyboardsdk.feature.emoji.viewmodel

class EmojiPagerViewModel(val category: String, val itemList: ArrayList<Any>) {
}
