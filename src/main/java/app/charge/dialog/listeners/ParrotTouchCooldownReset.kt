/*
 * Clears the dialog's isAnimating flag so the next drag can start another wiggle.
 */
package app.charge.dialog.listeners

import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ParrotDialog

class ParrotTouchCooldownReset(private val dialog: ParrotDialog) : Runnable {
    override fun run() {
        dialog.isAnimating = false
    }
}
