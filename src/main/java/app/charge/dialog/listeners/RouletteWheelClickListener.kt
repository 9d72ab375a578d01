package app.charge.dialog.listeners

import android.view.View
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.databinding.DialogRouletteBinding

/**
 * The spin button: starts one spin, unless one is already running (the flag is shared with the
 * target listener). The wheel stops on a gem segment when the server granted a reward, else on a
 * fail segment.
 */
class RouletteWheelClickListener(
    private val binding: DialogRouletteBinding,
    private val spinning: Ref.BooleanRef,
    private val dialog: RouletteDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (spinning.element) return
        spinning.element = true
        val items = binding.luckyWheel.wheelView.wheelItems
        val reward = dialog.rewardItem
        val won = reward != null && reward.amount > 0
        val wanted = if (won) PaymentType.GEMSTONE.name else "fail"
        val candidates = items.indices.filter { items[it].name == wanted }
        if (candidates.isEmpty()) return
        binding.luckyWheel.rotateWheelTo(candidates.random())
    }
}
