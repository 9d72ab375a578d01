package kr.pelnolia.playkeyboard.charge.main.model

/**
 * The gemstone progress row of the free tab: gemstones gathered towards the next gem (out of 100).
 */
class GemstoneItem(var gemstoneCount: Int)
