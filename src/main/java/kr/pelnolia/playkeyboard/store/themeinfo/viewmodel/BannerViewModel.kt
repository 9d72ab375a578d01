/*
 * Immutable data where every field has a default, so a no-argument call yields all nulls and both
 * flags false.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

import android.view.View

data class BannerViewModel(
    val imageUrl: String? = null,
    val event: String? = null,
    val isBrand: Boolean = false,
    val childView: View? = null,

    val isLoadComplete: Boolean = false,

)
