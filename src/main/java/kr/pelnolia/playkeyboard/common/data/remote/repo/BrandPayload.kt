/*
 * Bundles a brand's step records and caution text; only step3 and stepGiveaway may be null.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class BrandPayload(
    val step0: BrandStep0,
    val step1: BrandStep1,
    val step2: BrandStep2,
    val step3: BrandStep3?,
    val stepGiveaway: BrandStepGiveaway?,
    val caution: String,
)
