package kr.pelnolia.playkeyboard.common.ui.dialog.viewModel

/**
 * A creator chip in the my-theme filter dialog and whether it is selected.
 */
class MyThemeCreatorViewModel(@JvmField val creatorName: String, @JvmField var selected: Boolean)
