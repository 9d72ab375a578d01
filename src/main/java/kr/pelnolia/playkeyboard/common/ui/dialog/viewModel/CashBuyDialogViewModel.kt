package kr.pelnolia.playkeyboard.common.ui.dialog.viewModel

/**
 * What the cash charge dialog's message reads: the amount still missing, in gems or cash, or the
 * gift wording. The binding reads the fields directly.
 */
class CashBuyDialogViewModel(@JvmField val isSendGift: Boolean, @JvmField val cash: Int, @JvmField val isGem: Boolean)
