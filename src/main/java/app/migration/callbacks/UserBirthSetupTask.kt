/*
 * Prepares the birth-date step of registration on the activity's bound views. If the user is
 * logged out or already registered, it finishes the activity instead. It sets the labels, adds a
 * nickname watcher, seeds and caps the date picker, and wires the birth button. It then shows the
 * gender panel and posts a focus task after 700 ms.
 */
package app.migration.callbacks

import android.os.Handler
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.util.UserUtil

class UserBirthSetupTask(private val activity: UserRegisterActivity) : Runnable {
    override fun run() {
        // Either condition closes the screen before any view is touched.
        if (!UserUtil.isLoggedIn() || activity.registerPref.isRegisterDone) {
            activity.finish()
            return
        }
        val registered = activity.registerPref.isRegisterDone
        if (registered) return
        val dataBinding = activity.binding
        dataBinding.genderLabel.text = activity.getString(R.string.hint_your_gender)
        dataBinding.birthLabel.text = activity.getString(R.string.hint_your_birth)
        dataBinding.nameInput.addTextChangedListener(
            UserRegisterActivity.NicknameTextWatcher(
                dataBinding,
                activity
            )
        )

        // 생년월일 세팅
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        // A birth string that cannot be read as yyyyMMdd, such as "May 1", throws ParseException
        // and leaves dateOfBirth null.
        val dateOfBirth = try {
            format.parse(UserUtil.userProfile.birth)
        } catch (t: ParseException) {
            null
        }

        if (dateOfBirth != null) {
            calendar.time = dateOfBirth
        } else {
            // 기본값은 올해 1월 1일
            calendar.time = Date()
            calendar[Calendar.DAY_OF_YEAR] = 1
        }

        dataBinding.datePicker.maxDate = with(Calendar.getInstance()) {
            set(
                Calendar.YEAR,
                get(Calendar.YEAR) - 3
            ) // Latest selectable birth date is three years before today
            timeInMillis
        }

        // Calendar.MONTH is zero-based, which is the same numbering DatePicker.updateDate expects.
        dataBinding.datePicker.updateDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        dataBinding.btnPutBirth.setSafeOnClickListener(UserRegisterActivity.RegisterNicknameClick(activity))
        activity.showPanel(dataBinding.genderLayout)
        // The no-argument Handler uses the current thread's Looper, so run must execute on a
        // thread that has one, such as the main thread.
        Handler().postDelayed(PostFocusRunnable(activity, dataBinding), 700)
    }
}
