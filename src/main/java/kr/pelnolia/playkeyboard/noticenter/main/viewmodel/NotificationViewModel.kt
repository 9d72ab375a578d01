/*
 * Holds one notification's display data, with generated equals, hashCode and copy.
 */
package kr.pelnolia.playkeyboard.noticenter.main.viewmodel

import androidx.annotation.DrawableRes

data class NotificationViewModel(
        val id: String,
        var needToRead: Boolean,
        var needToBadge: Boolean,
        @DrawableRes val icon: Int,
        val iconUrl: String,
        val title: String,
        val content: String,
        val time: String,
        val event: String,
        val key: String?,
)
