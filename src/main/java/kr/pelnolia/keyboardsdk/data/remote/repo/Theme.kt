/*
 * Describes one theme: counts, version, PaymentType pricing, media URLs, tags and a purchase flag,
 * held as one immutable value.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

import kr.pelnolia.keyboardsdk.data.model.PaymentType

  /**
   * As a data class, equality and copy cover all twenty fields, including the nested Figure list.
   */
  data class Theme (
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
    val isBuy: Boolean,
)
