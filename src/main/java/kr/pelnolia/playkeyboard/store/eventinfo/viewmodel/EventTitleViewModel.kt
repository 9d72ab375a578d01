/*
 * Holds the image list, title and creator name shown for an event's title section.
 */
package kr.pelnolia.playkeyboard.store.eventinfo.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.Images

data class EventTitleViewModel(
        val imageList: List<Images>,
        val title: String,
        val creatorName: String
)
