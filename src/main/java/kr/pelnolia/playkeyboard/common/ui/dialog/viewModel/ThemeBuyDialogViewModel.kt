package kr.pelnolia.playkeyboard.common.ui.dialog.viewModel

/**
 * What the theme purchase dialog shows: the theme name, its price, the user's cash in the same currency, which
 * currency (gem or candy) and whether the theme is sent as a gift. DialogThemeBuyBindingImpl reads the fields.
 */
class ThemeBuyDialogViewModel(
    @JvmField val themeName: String,
    @JvmField val price: Int,
    @JvmField val cash: Int,
    @JvmField val isGem: Boolean,
    @JvmField val isSendGift: Boolean
)
