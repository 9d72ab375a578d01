package kr.pelnolia.playkeyboard.charge.main.func.delegate

/**
 * What the free-charge tab asks of the rest of the app after a charge attempt.
 */
interface FreeChargeDelegate {
    /** Reloads the user's cash and gems (and my themes), with or without the count animation. */
    fun refreshRewards(withAnimation: Boolean)

    /** Reloads the balances like refreshRewards and redraws every free-charge row. */
    fun refreshItems(withAnimation: Boolean)
}
