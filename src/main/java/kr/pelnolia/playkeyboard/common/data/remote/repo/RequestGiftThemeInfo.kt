/*
 * Theme summary for a gift request: id, image URL, name, payment type, price, and a hide flag.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.common.model.PaymentType

class RequestGiftThemeInfo(
    val _id: String,
    val imageUrl: String,
    val name: String,
    val paymentType: PaymentType,
    val price: Int,
    val hide: Boolean
)
