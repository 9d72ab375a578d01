/*
 * Immutable record of three nullable texts plus an optional Uri that defaults to null.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

import android.net.Uri

data class BrandThemeParticipateImageUploadViewModel(
    val title: String?,
    val description: String?,
    val hintText: String?,
    val imgUrl: Uri? = null
)
