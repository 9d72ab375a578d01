package kr.pelnolia.playkeyboard.common.ui.dialog.viewModel

/**
 * One in-app pack the cash charge dialog steps through: its SKU, amount, currency and store price.
 */
class CashChargeListViewModel(val billingSkuId: String, val amount: Int, val isGem: Boolean, val price: String)
