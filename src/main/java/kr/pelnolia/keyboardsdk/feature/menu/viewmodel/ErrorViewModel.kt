/*
 * Holds an error's resource id and message, plus a color that can be changed.
 */
package kr.pelnolia.keyboardsdk.feature.menu.viewmodel

internal data class ErrorViewModel(
    val errorResId: Int,
    val errorMessage: String,
    var color: Int
)
