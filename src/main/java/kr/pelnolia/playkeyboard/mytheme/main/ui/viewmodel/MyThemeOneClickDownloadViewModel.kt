package kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel

/**
 * The one-click "download all" row at the top of the my-theme list. Its layout binds nothing from it.
 */
class MyThemeOneClickDownloadViewModel(val isDownloading: Boolean, val count: Int)
