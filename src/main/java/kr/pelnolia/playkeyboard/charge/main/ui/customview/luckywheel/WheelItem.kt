package kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel

import android.graphics.Bitmap

/**
 * One segment of the wheel: its fill colour, the icon drawn in it and the reward name it stands for.
 */
data class WheelItem(val color: Int, val icon: Bitmap?, val name: String)
