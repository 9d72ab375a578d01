/*
 * Describes one received theme gift, with its status, theme id, price, payment type, expiry,
 * purchase flag and the ReceivedThemeResponse holding the gifted theme.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.store.gift.viewmodel.GiftStatus

class ThemeReceiveGiftBody(
    val _id: String,
    val user: String,
    val status: GiftStatus,
    val themeId: String,
    val price: Int,
    val paymentType: PaymentType,
    val description: String,
    val expiredAt: String,
    val theme: ReceivedThemeResponse,
    val isBuy: Boolean,
    val type: String?,
)
