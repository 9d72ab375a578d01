/*
 * Holds an optional child View and AdSize with a load flag, all defaulting to nothing loaded.
 */
package kr.pelnolia.keyboardsdk.feature.menu.viewmodel

import android.view.View

import com.google.android.gms.ads.AdSize

internal data class ThemeRecommendAdViewModel(
    val childView: View? = null,
    val isLoadComplete: Boolean = false,
    val adSize: AdSize? = null
)
