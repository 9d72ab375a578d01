/*
 * Describes one theme entry: text, tags, figures, image and download URLs, price with a
 * PaymentType, and numeric counters.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.common.model.PaymentType

/**
 * No field is nullable or has a default, so every value must be supplied when constructing it.
 */
data class Theme(
    val lang: String,
    val downloads: Int,
    val priority: Int,
    val requireVersion: Int,
    val isLiveTheme: Boolean,
    val hashtag: List<String>,
    val figure: List<Figure>,
    val themeId: String,
    val category: List<String>,
    val name: String,
    val content: String,
    val paymentType: PaymentType,
    val price: Int,
    val imageUrl: String,
    val downloadUrl: String,
    val bannerImageUrl: String,
    val __v: Int,
    val creator: String,
    val updatedAt: String,
    val isBuy: Boolean
)
