/*
 * Holds seven required text values for one giveaway step, none nullable or defaulted.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class BrandStepGiveaway(
    val title: String,
    val name: String,
    val phoneNumber: String,
    val termTitle: String,
    val termDescription: String,
    val termHintText: String,
    val hintText: String
)
