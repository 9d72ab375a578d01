/*
 * Called when the lucky wheel stops on its target. It sets the shared blockRoulette flag, logs the
 * roulette mission as complete, and one second later runs RouletteResultRunnable on the main
 * thread with the dialog, binding and shouldQuit.
 */
package app.charge.dialog.listeners

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel.OnLuckyWheelReachTheTarget
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.databinding.DialogRouletteBinding

class WheelTargetListener constructor(
    val blockRoulette : Ref.BooleanRef,
    val dialog : RouletteDialog,
    val binding : DialogRouletteBinding,
    val shouldQuit : Boolean
) : OnLuckyWheelReachTheTarget {
    override fun onTargetReached() {
        // A Ref.BooleanRef is used so code holding the same reference sees the flag set to true.
        blockRoulette.element = true
        ActionChargeAnalytics.logMissionComplete("roulette")
        // The 1000 ms delay is posted to the main looper, so the result runnable runs on the UI
        // thread whichever thread reported the target.
        Handler(Looper.getMainLooper()).postDelayed(
            RouletteResultRunnable(dialog, binding, shouldQuit), 1000
        )

    }
}
