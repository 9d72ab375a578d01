/*
 * Pairs a ChargeItem.FreeItemAttribute with a date string, a count and an integer interval.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem

data class FreeItemCoolTime(
    val date: String,
    val count: Int,
    val itemId: ChargeItem.FreeItemAttribute,
    val interval: Int
)
