/*
 * Holds one entry in the user's own theme list, with its purchase, payment, visibility and expiry
 * details.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.common.model.PaymentType

/**
 * isSharedCustomTheme falls back to false when left out, and expiredAt may be null.
 */
data class MyThemeData(
    val creator: String,
    val isLiveTheme: Boolean,
    val themeId: String,
    val imageUrl: String,
    val name: String,
    val buyDate: String,
    val hide: Boolean,
    val paymentType: PaymentType,
    val price: Int,
    val isSharedCustomTheme: Boolean = false,
    //마감기한
    val expiredAt: String?
)
