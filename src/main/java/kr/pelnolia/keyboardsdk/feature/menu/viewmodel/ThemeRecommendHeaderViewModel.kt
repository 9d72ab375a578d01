/*
 * Holds a header title, a network-connected flag and a color that can be changed.
 */
package kr.pelnolia.keyboardsdk.feature.menu.viewmodel

internal data class ThemeRecommendHeaderViewModel(
    var color: Int,
    val isNetworkConnected: Boolean,
    val title: String
)
