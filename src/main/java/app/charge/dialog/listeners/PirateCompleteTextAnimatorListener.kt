package app.charge.dialog.listeners

import android.animation.ValueAnimator
import android.util.TypedValue

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog
import kr.pelnolia.playkeyboard.databinding.DialogPirateCompleteBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class PirateCompleteTextAnimatorListener(
    private val successStr: Int,
    val dialog: PirateCompleteDialog
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animated value picks the footer text. 16 shows the success string. Any other value
     * cycles choiceResIds by count % 3, for example 4 gives index 1, so at least three ids are
     * needed.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val count = animation.animatedValue.toString().toInt()
        val currentStr: Int = if (count == 16) {
            successStr
        } else {
            dialog.choiceResIds[count % 3]
        }
        val binding = dialog.binding as DialogPirateCompleteBinding
        // The subtitle string gets 44dp text and every other string gets 50dp.
        binding.footerText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (currentStr == R.string.piratecomplete_subtitle) CalculateUtils.dp2px(44f)
            else CalculateUtils.dp2px(50f)
        )
        (dialog.binding as DialogPirateCompleteBinding).footerText.text =
            dialog.getString(currentStr)
    }
}
