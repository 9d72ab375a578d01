/*
 * Handles the server reply to an attendance stamp request inside the stamp dialog. On success it
 * logs earned currency, stores the returned day count and a cleared availability flag in
 * credential preferences, refreshes the notification center, updates the user profile and
 * publishes a stamp-refresh event. It then keeps a local consecutive-day counter in application
 * preferences, logs it, and launches an in-app review when a ReviewInfo is ready. On failure it
 * shows an error dialog built from the error body and dismisses. Dialog members are reached
 * through apply, so the dialog must still be attached when accept runs, since requireContext is
 * used.
 */
package app.charge.dialog.listeners

import android.view.View
import com.google.android.play.core.review.ReviewManager
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.AttendanceStampDialog
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.TryMyAttendanceData
import kr.pelnolia.playkeyboard.common.data.remote.repo.TryMyAttendanceResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionUserAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.databinding.DialogAttendanceStampBinding
import kr.pelnolia.playkeyboard.noticenter.main.fragment.NotificationCenterFragment
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

/**
 * rewardType and amount come from the caller and feed only the currency analytics below; the
 * profile update uses the dialog's own rewardAmount.
 */
class AttendanceResponseConsumer constructor(val binding : DialogAttendanceStampBinding, val rewardType : PaymentType, val amount: Int, val dialog : AttendanceStampDialog) :
    Consumer<Any> {
    override fun accept(response: Any) {
        dialog.apply {
            // The profile is read before the update further down, so its level and point are the
            // values before this reward.
            val user = UserUtil.userProfile

            this@AttendanceResponseConsumer.binding.progressBar.visibility = View.INVISIBLE

            // The reply arrives typed as Any and is cast to a Retrofit Response; any other value
            // makes this cast throw.
            if ((response as Response<*>).isSuccessful) {
                // BRAND rewards skip the virtual currency log entirely.
                if (rewardType != PaymentType.BRAND) {
                    // The before and after balances are chosen by enum ordinal: 0 reports level, 1
                    // reports point, any other reports 0 for both. For example, point 500 with
                    // amount 30 logs 500 and 530.
                    ServicePurchaseAnalytics.logEarnVirtualCurrency(
                        rewardType,
                        amount,
                        when (rewardType.ordinal) {
                            0 -> user.level
                            1 -> user.point
                            else -> 0
                        },
                        when (rewardType.ordinal) {
                            0 -> user.level + amount
                            1 -> user.point + amount
                            else -> 0
                        },
                        EarnSource.ATTENDANCE_STAMP
                    )
                }

                // A successful reply with no body throws here, before the button and preferences
                // below are touched.
                val attendanceData: TryMyAttendanceData =
                    (response.body()!! as TryMyAttendanceResponse).data

                this@AttendanceResponseConsumer.binding.run {
                    stampButton.background = resources.getDrawable(R.drawable.rect_ff785f_solid, null)

                    stampButton.isEnabled = true

                    // Disabling the reward layout while re-enabling the recolored stamp button
                    // switches the dialog into its already-stamped state.
                    rewardLayout.isEnabled = false

                    credentialPreference.credentialEditor.run {

                        // The stored stamp count is the day value returned by the server, not a
                        // locally incremented number.
                        putInt("stampCount", attendanceData.day)

                        apply()
                    }

                    credentialPreference.credentialEditor.run {
                        putBoolean("stamp_available", false)
                        apply()
                    }

                    // Both the alive flag and the weak reference are checked, and the fragment
                    // cast is nullable, so a missing activity or fragment just skips the refresh.
                    if (MainActivity.isActivityAlive) {
                        MainActivity.activityRef.get()?.let { activity ->
                            (activity.notificationCenterFragment.fragment as NotificationCenterFragment?)
                                ?.refreshNotifications()
                        }
                    }

                    // lastStampDay is formatted in the device's default time zone, while
                    // lastAttendance below uses the Asia/Seoul date.
                    CredentialPreference.getInstance(requireContext()).lastStampDay =
                        SimpleDateFormat("yyyyMMdd").format(Date())

                }

                this@AttendanceResponseConsumer.binding.messageText.visibility = View.GONE

                // The new level is the pre-reward level from above plus the dialog's rewardAmount,
                // and the request is tied to the dialog's compositeDisposable.
                UserUtil.setUserProfile(autoDisposable.compositeDisposable, level = user.level + rewardAmount)

                RxBus.publish(RxEvents.EventRefreshStamp())

                // The day is read again without the non-null assertion, giving 0 when the body or
                // its data is null.
                val day = run {
                    val body = (response.body() as TryMyAttendanceResponse?)
                    if (body == null || body.data == null) 0
                    else body.data.day
                }

                val preference = ApplicationPreference.getInstance(requireContext())
                val dateFormatKST = SimpleDateFormat("yyyyMMdd")
                dateFormatKST.timeZone = TimeZone.getTimeZone("Asia/Seoul")
                val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                // The Asia/Seoul date string is parsed back in the default zone, so today and
                // lastAttendance are both midnights in one zone and their difference is whole
                // days.
                val today = dateFormat.parse(dateFormatKST.format(Date()))
                val defaultDateFormat = SimpleDateFormat("yyyyMMdd")
                defaultDateFormat.timeZone = TimeZone.getTimeZone("Asia/Seoul")
                // With no stored value the default is today's Asia/Seoul date, so a first run
                // gives a difference of 0 and the counter keeps its default of 1.
                val lastAttendance = dateFormat.parse(
                    preference.prefs.getString("lastAttendance", defaultDateFormat.format(Date())) ?: ""
                )
                if (today != null && lastAttendance != null) {
                    // 86400000 is the number of milliseconds in a day; integer division truncates
                    // and abs ignores sign. Stored yesterday gives 1 and the counter goes, say,
                    // from 3 to 4; three days ago gives 3 and resets it to 1; the same day gives 0
                    // and leaves it unchanged.
                    val dayDiff = Math.abs((today.time - lastAttendance.time) / 86400000)
                    // The stored date is overwritten only after dayDiff is computed, so the
                    // branches below still compare against the previous visit.
                    preference.editor.putString("lastAttendance", dateFormatKST.format(Date()))
                    preference.editor.apply()
                    // A missed day restarts the streak, a consecutive day extends it
                    if (dayDiff > 1L) {
                        preference.editor.putInt("attendanceDiligentDay", 1)
                        preference.editor.apply()
                    } else if (dayDiff == 1L) {
                        val nextDiligentDay = preference.prefs.getInt("attendanceDiligentDay", 1) + 1
                        preference.editor.putInt("attendanceDiligentDay", nextDiligentDay)
                        preference.editor.apply()
                    }
                }
                // Read after the branches, so the logged streak includes today's change.
                val diligentDay = preference.prefs.getInt("attendanceDiligentDay", 1)
                analyst.logEvent(
                    "user_attendance_done",
                    mapOf("value" to day, "diligent_day" to diligentDay)
                )

                // reviewInfo is set only when ReviewTaskListener's request succeeded; while it is
                // null no review flow starts.
                reviewInfo?.run {
                    ActionUserAnalytics.logRecommendedReview("AttendanceStampEveryWeek")
                    reviewManager.launchReviewFlow(
                        requireActivity(), this
                    )
                }

            } else {
                // On an unsuccessful reply nothing is stored or logged, only the error dialog is
                // shown and the stamp dialog closes.
                RxNetworkHelper.createErrorDialog(
                    requireContext(), response.errorBody()
                )
                dismiss()
            }
        }
    }
}
