/*
 * Shows the attendance stamp for the next stamp. initView reads the stored stamp count and the
 * reward_amount argument, binds a view model to them, logs an open event, and wires the touch and
 * click listeners with a preloaded stamp sound. When no ReviewInfo is held and the next stamp is a
 * multiple of seven, it first asks for a review flow. onResume sizes the window, and onDestroy
 * releases the sound pool.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import android.view.ViewGroup
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.charge.dialog.listeners.AttendanceDismissClickListener
import app.charge.dialog.listeners.ReviewTaskListener
import app.charge.dialog.listeners.StampTouchListener
import helpers.CommonHelpers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.viewmodel.AttendanceStampViewModel
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogAttendanceStampBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class AttendanceStampDialog :
    BaseBindDialog<DialogAttendanceStampBinding>(R.layout.dialog_attendance_stamp) {

    companion object

    /**
     * While this is non-null, initView skips the review flow request.
     */
    var reviewInfo: ReviewInfo? = null
    /**
     * initView replaces this with the reward_amount argument, which reads as 0 when the key is
     * absent.
     */
    var rewardAmount = 10

    val credentialPreference
            by lazy { CredentialPreference.getInstance() }

    val vibrator: Vibrator by lazy {
        requireContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * At most one stream plays at a time.
     */
    val soundFX: SoundPool by lazy {
        SoundPool(1, AudioManager.STREAM_SYSTEM, 0)
    }

    val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(requireContext())
    }

    override fun getScreenName(): String = "AttendanceStampDialog"

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Request the review flow ahead of every seventh stamp
        if (reviewInfo == null && (getStampCount() + 1) % 7 == 0)
            // With a stored count of 6, the next stamp is the 7th, so (6 + 1) % 7 == 0 and the
            // request is made; counts of 13 and 20 also match.
            reviewManager.requestReviewFlow().addOnCompleteListener(ReviewTaskListener(this))

        // requireArguments throws if the dialog was shown without arguments.
        rewardAmount = requireArguments().getInt("reward_amount")

        bindingHolder.withBinding {
            setViewModel(AttendanceStampViewModel(
                getStampCount() + 1,
                rewardAmount
            ))
            isCancelable = true

            analyst.logEvent(
                "user_charge_attendance_stamp_open",
                CommonHelpers.singletonIntegerMap("value", getStampCount() + 1)
            )

            // Loading is asynchronous, so the returned id may not be playable yet when
            // StampTouchListener receives it.
            val stampSoundId = soundFX.load(
                requireContext(),
                kr.pelnolia.keyboardsdk.R.raw.stamp,
                0
            )

            rewardLayout.setOnTouchListener(StampTouchListener(this, this@AttendanceStampDialog, stampSoundId))
            stampButton.setOnClickListener(AttendanceDismissClickListener(this@AttendanceStampDialog))
        }
    }

    /**
     * Returns 0 until a stampCount has been stored, and each call reads the preference again.
     */
    fun getStampCount(): Int {
        return CredentialPreference.getInstance().credentialPrefs
            .getInt("stampCount", 0)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 300dp converted to pixels, and the height wraps the content.
        dialog?.window?.setLayout(CalculateUtils.dp2px(300f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroy() {
        soundFX.release()
        super.onDestroy()
    }
}
