/*
 * Queues a ConfettiRunnable on the KonfettiView with post, so it runs later on the UI thread.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.content.Context
import app.charge.dialog.listeners.ConfettiRunnable
import nl.dionsegijn.konfetti.KonfettiView

object ConfettiUtil {

    fun showConfetti(confetti: KonfettiView, context: Context) {
        confetti.post(ConfettiRunnable(confetti, context))
    }

}
