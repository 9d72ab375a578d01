package kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel

import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState

/**
 * A theme row of the my-theme list, built from its Realm record (MyThemeRepository.toViewModel). Rows compare by
 * their record's values, so a changed record makes a changed row. expiredAt is the end of a free use
 * (yyyy-MM-dd'T'HH:mm:ss.SSS'Z', UTC), or null for an owned theme.
 */
data class MyThemeListViewModel(
    val themeId: String,
    val imageUrl: String,
    val name: String,
    val creator: String,
    val isDownloaded: Boolean,
    val isApplied: Boolean,
    val isOwned: Boolean,
    val isFree: Boolean,
    val state: MyThemeState,
    val createdAt: Long,
    val isBrand: Boolean,
    val isSelected: Boolean,
    val version: Int,
    val expiredAt: String? = null
) {
    /** Set while the row's theme downloads, so taps on the row don't start a second download. */
    var isDownloading = false

    /** The keyboard's own default themes (KeyboardTheme's white 1047, black 1048 and auto 1999): never deleted. */
    val isBuiltIn: Boolean
        get() = themeId == "1047" || themeId == "1048" || themeId == "1999"
}
