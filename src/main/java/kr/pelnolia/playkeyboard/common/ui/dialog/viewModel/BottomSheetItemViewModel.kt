package kr.pelnolia.playkeyboard.common.ui.dialog.viewModel

import android.graphics.drawable.Drawable

/**
 * One row of a bottom sheet menu: its label and icon. Rows are told apart by their title.
 */
class BottomSheetItemViewModel(@JvmField val title: String, @JvmField val drawable: Drawable)
