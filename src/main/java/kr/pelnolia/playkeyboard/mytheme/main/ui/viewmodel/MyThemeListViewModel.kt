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
    val isDefault: Boolean,
    val isLive: Boolean,
    val isCustom: Boolean,
    val isHide: Boolean,
    val state: MyThemeState,
    val buyDate: Long,
    val isEvent: Boolean,
    val isSharedCustomTheme: Boolean,
    val price: Int,
    val expiredAt: String? = null
) {
    /** A price of 0 marks the theme free. */
    val isFree: Boolean
        get() = price == 0

    /** Set while the row's theme downloads, so taps on the row don't start a second download. */
    var isDownloading = false

    /** The keyboard's own default themes (KeyboardTheme's white 1047, black 1048 and auto 1999): never deleted. */
    val isBuiltIn: Boolean
        get() = themeId == "1047" || themeId == "1048" || themeId == "1999"
}
