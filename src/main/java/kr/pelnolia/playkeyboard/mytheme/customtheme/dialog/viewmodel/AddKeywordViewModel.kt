/*
 * Declares AddKeywordViewModel as an empty class that holds no state.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel

class AddKeywordViewModel
