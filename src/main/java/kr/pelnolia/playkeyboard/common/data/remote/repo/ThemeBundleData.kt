/*
 * Holds one theme bundle entry as an immutable record of catalog fields, price and sale figures,
 * counters, string timestamps and version bounds, with the payment kind typed as PaymentType.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.common.model.PaymentType

/**
 * As a data class it compares and hashes across all 22 properties, each declared non-null, with no
 * SerializedName renames.
 */
data class ThemeBundleData(
    val _id: String,
    val category: List<String>,
    val price: Int,
    val sale: Int,
    val downloads: Int,
    val priority: Int,
    val isLiveTheme: Boolean,
    val hashtag: List<String>,
    val imageUrl: String,
    val name: String,
    val paymentType: PaymentType,
    val createdAt: String,
    val updatedAt: String,
    val themeId: String,
    val recommendPriority: Int,
    val officialRecommendPriority: Int,
    val maximumIOSVersion: Int,
    val minimulIOSVersion: Int,
    val maximumVersion: Int,
    val minimulVersion: Int,
    val isNewTheme: Boolean,
    val isOnlyBuy: Boolean
)
