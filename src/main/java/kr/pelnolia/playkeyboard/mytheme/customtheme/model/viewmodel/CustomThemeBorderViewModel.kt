/*
 * Declares CustomThemeBorderViewModel as an empty class that holds no state.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

class CustomThemeBorderViewModel
