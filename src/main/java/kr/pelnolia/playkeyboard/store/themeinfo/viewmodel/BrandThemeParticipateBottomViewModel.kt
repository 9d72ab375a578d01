/*
 * Empty class with no fields or members; only its type distinguishes it.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

class BrandThemeParticipateBottomViewModel
