package kr.pelnolia.playkeyboard.common.ui.dialog.viewModel

/**
 * What the theme purchase dialog shows: the theme's name and price, the user's cash in the same
 * currency, whether it is a gem theme and whether it is bought as a gift. The binding reads the
 * values as fields.
 */
class ThemeBuyDialogViewModel(
    @JvmField val themeName: String,
    @JvmField val price: Int,
    @JvmField val cash: Int,
    @JvmField val isGem: Boolean,
    @JvmField val isSendGift: Boolean
)
