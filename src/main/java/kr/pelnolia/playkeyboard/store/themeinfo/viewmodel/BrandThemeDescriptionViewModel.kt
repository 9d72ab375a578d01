/*
 * Plain class pairing two strings; it is not a data class, so equality is by identity.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

class BrandThemeDescriptionViewModel(val brandImage: String, val brandDescription: String)
