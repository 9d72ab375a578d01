package kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel

/**
 * The "theme in use" header of the my-theme list: the applied theme's id, title and icon, and the list position of
 * its row (-1 when no row shows it). The list refresh fills it in from the applied theme's row.
 */
class MyThemeUsingHeaderViewModel(
    var themeId: String,
    @JvmField var title: String,
    var imageUrl: String,
    var position: Int
)
