/*
 * Carries one theme's full record from a remote source as a flat, immutable data class: listing
 * figures, payment terms, brand details, review-notice texts and image links, with nested
 * FigureData, Theme, BrandPayload and Images values. Gson fills it from JSON, and the
 * @SerializedName annotation reads the JSON key "hashtag" into hashTags.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName
import kr.pelnolia.playkeyboard.common.model.BrandThemeType
import kr.pelnolia.playkeyboard.common.model.PaymentType

/**
 * Only the three review-notice texts, the two special image URLs and expiredAt are declared
 * nullable; every other property, including each list, is typed non-null.
 */
data class ThemeData(
    val _id: String,
    val lang: String,
    val downloads: Int,
    val priority: Int,
    val requireVersion: Int,
    val isLiveTheme: Boolean,
    val creator: String,
    @SerializedName("hashtag") val hashTags: List<String>,
    val figure: List<FigureData>,
    val themeId: String,
    val category: List<String>,
    val name: String,
    val designStoryTitle: String,
    val designStoryContent: String,
    val paymentType: PaymentType,
    val price: Int,
    val imageUrl: String,
    val downloadUrl: String,
    val bannerImageUrl: String,
    val bannerEvent: String,
    val __v: Int,
    val updatedAt: String,
    val relativeThemes: List<Theme>,
    val brandImageUrl: String,
    val brandDescription: String,
    val brandAction: String,
    val brandPayload: BrandPayload,
    val brandType: BrandThemeType,
    val reviewNoticeTitle: String?,
    val reviewNoticeContent: String?,
    val reviewPlaceholder: String?,
    val specialImageUrl1: String?,
    val specialImageUrl2: String?,
    val isOnlyBuy: Boolean,
    val isFreeUse: Boolean,
    val expiredAt: String?,
    val images: List<Images>
)
