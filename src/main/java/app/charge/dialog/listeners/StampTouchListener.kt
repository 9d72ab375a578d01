/*
 * Drives pressing the attendance stamp. On press it shows the checked stamp image in Korean or
 * English art, plays the stamp sound, vibrates and plays the press animation on the calendar. On
 * release it vibrates again, plays the release animation and sends a SendServerAttendanceAction,
 * built from the dialog's reward arguments, to the dialog's binding holder.
 */
package app.charge.dialog.listeners

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.AttendanceStampDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.SendServerAttendanceAction
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.databinding.DialogAttendanceStampBinding
import kr.pelnolia.playkeyboard.util.Locales

class StampTouchListener constructor(val binding : DialogAttendanceStampBinding, val dialog : AttendanceStampDialog, val soundId : Int) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        dialog.run {
            // A null event throws here. Actions other than down and up, such as move or cancel, do
            // nothing.
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    this@StampTouchListener.binding.stampImage.setImageResource(
                        if (Locales.isKorean(requireContext())) R.drawable.foreground_check_selected else R.drawable.foreground_check_selected_en
                    )
                    this@StampTouchListener.binding.stampImage.visibility = View.VISIBLE

                    soundFX.play(soundId, 0.3f, 0.3f, 1, 0, 1.0f)

                    vibrator.vibrate(50)

                    this@StampTouchListener.binding.calendarLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.stamp_down))
                }
                MotionEvent.ACTION_UP -> {
                    vibrator.vibrate(50)

                    this@StampTouchListener.binding.calendarLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.stamp_up))

                    // The server request is sent only on ACTION_UP, so a cancelled gesture sends
                    // nothing. reward_type must be a PaymentType or the cast throws, and a missing
                    // reward_amount reads as 0.
                    bindingHolder.withBinding(
                        SendServerAttendanceAction(
                            this,
                            requireArguments()["reward_type"] as PaymentType,
                            requireArguments().getInt("reward_amount")
                        )
                    )
                }
            }
            // Every event is consumed, so click listeners on the same view never receive these
            // touches.
            return true
        }
    }


}
