/*
 * Holds the two fixed row lists that the charge station reads: six cash packs built directly with
 * the ChargeItem constructor, and five free mini-game rows built by freeItem through
 * ChargeItem.FreeChargeBuilder. Both lists are built once, when the object is first used, and
 * every reader gets the same row instances, so the mutable highlighted, timer and itemName of a
 * row are shared by all of them.
 */
package kr.pelnolia.playkeyboard.charge.main.model

import kr.pelnolia.playkeyboard.R

/**
 * The fixed rows of the charge station: the cash packs of the store (sku in itemName) and the
 * free mini-games, each reached through a reward ad.
 */
object ChargeItemObject {
    /**
     * Each cash pack sets only id, itemName and imageUrl, so bonusCash stays null, and all six
     * packs use the same candy image.
     */
    val chargeItems: List<ChargeItem> = listOf(
        ChargeItem(id = R.string.charging_cash_candy_500, itemName = "new_candy_500", imageUrl = R.drawable.img_candy),
        ChargeItem(id = R.string.charging_cash_candy_1100, itemName = "new_candy_1100", imageUrl = R.drawable.img_candy),
        ChargeItem(id = R.string.charging_cash_candy_3000, itemName = "new_candy_3000", imageUrl = R.drawable.img_candy),
        ChargeItem(id = R.string.charging_cash_candy_5400, itemName = "new_candy_5400", imageUrl = R.drawable.img_candy),
        ChargeItem(id = R.string.charging_cash_candy_10500, itemName = "new_candy_10500", imageUrl = R.drawable.img_candy),
        ChargeItem(id = R.string.charging_cash_candy_21000, itemName = "new_candy_21000", imageUrl = R.drawable.img_candy),
    )

    /**
     * Only five of the seven FreeItemAttribute values get a row here; CAVE_ADVENTURE and
     * SECRET_ISLAND have none.
     */
    val freeItems: List<ChargeItem> = listOf(
        freeItem(R.drawable.charge_roulette, R.string.charging_roulette_title, ChargeItem.FreeItemAttribute.ROULETTE),
        freeItem(R.drawable.charge_desert_island, R.string.charging_desert_island_title, ChargeItem.FreeItemAttribute.DESERT_ISLAND),
        freeItem(R.drawable.charge_pirate, R.string.charging_pirate_title, ChargeItem.FreeItemAttribute.PIRATE),
        freeItem(R.drawable.charge_gemstone_box, R.string.charging_gemstone_box_title, ChargeItem.FreeItemAttribute.GEMSTONE_BOX),
        freeItem(R.drawable.charge_parrot, R.string.charging_parrot_title, ChargeItem.FreeItemAttribute.PARROT),
    )

    private fun freeItem(icon: Int, title: Int, attribute: ChargeItem.FreeItemAttribute) =
        ChargeItem.FreeChargeBuilder().apply {
            this.icon = icon
            title(title)
            attribute(attribute)
            description(R.string.charging_ad)
        }.build()
}
