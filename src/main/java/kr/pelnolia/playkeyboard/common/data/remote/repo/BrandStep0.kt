/*
 * Holds the single image URL for the brand payload's step0.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class BrandStep0(
    val imageUrl: String,
)
