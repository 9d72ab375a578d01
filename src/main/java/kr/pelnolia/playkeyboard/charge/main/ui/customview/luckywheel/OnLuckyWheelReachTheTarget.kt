package kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel

/**
 * Told when a spin has stopped on the segment it was sent to.
 */
interface OnLuckyWheelReachTheTarget {
    fun onTargetReached()
}
