/*
 * Theme summary carrying its id, image URL, name, payment type and integer price.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.common.model.PaymentType

class ReceivedThemeResponse(
    val _id: String,
    val imageUrl: String,
    val name: String,
    val paymentType: PaymentType,
    val price: Int
)
