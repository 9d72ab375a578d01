/*
 * Builds a profile picker dialog that can show a birth-date picker, a list picker over given
 * options, or both, each preset from the current user profile. Builder.build creates the dialog
 * and fills its inflated layout. It also wires the dismiss and confirm buttons to listeners; the
 * confirm listener receives both the builder and the dialog. show must then be called: it creates
 * and displays the AlertDialog and records it so that dismiss can close it.
 */
package kr.pelnolia.playkeyboard.setting.profile.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.setting.profile.nickname.click.PickerBuilderConfirmClickListener
import app.setting.profile.nickname.click.PickerDismissClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.ProfileEditResponse
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class ProfileEditPickerDialog private constructor(context: Context) {
    class Builder(private val context: Context) {
        var title: String? = null
        var options: Array<String>? = null
        var showDatePicker: Boolean = false
        var onConfirm: ((ProfileEditPickerDialog) -> Unit)? = null

        fun build(): ProfileEditPickerDialog {
            val dialog = ProfileEditPickerDialog(context)
            val layout = dialog.layout
            title?.let { layout.findViewById<TextView>(R.id.profile_edit_picker_title).text = it }
            if (showDatePicker) {
                layout.findViewById<DatePicker>(R.id.profile_edit_picker_date).visibility = View.VISIBLE
                val datePicker = layout.findViewById<DatePicker>(R.id.profile_edit_picker_date)
                // Latest selectable birth date is 14 years before today
                val max: Calendar = Calendar.getInstance()
                // The latest allowed date keeps today's month and day and moves the year back 14,
                // so in year Y it is the same day in Y-14.
                max.set(Calendar.YEAR, max.get(Calendar.YEAR) - 14)
                datePicker.maxDate = max.timeInMillis

                val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                // A birth value that doesn't parse as yyyyMMdd gives null instead of an exception,
                // which selects the default start date below.
                val date: Date? = try {
                    formatter.parse(UserUtil.userProfile.birth)
                } catch (e: ParseException) {
                    null
                }
                val datePickerTime = Calendar.getInstance()
                if (date != null) {
                    datePickerTime.time = date
                } else {
                    // Without a parsed birth date, the picker starts at 1 January of the current
                    // year.
                    datePickerTime.time = Date()
                    datePickerTime[Calendar.DAY_OF_YEAR] = 1
                }
                layout.findViewById<DatePicker>(R.id.profile_edit_picker_date)
                        .updateDate(
                                datePickerTime[Calendar.YEAR],
                                datePickerTime[Calendar.MONTH],
                                datePickerTime[Calendar.DATE]
                        )
            }
            if (options != null) {
                val genderString = UserUtil.userProfile.gender
                // Only exact "male" and "female" strings match, so any other value maps to OTHER.
                val gender = if (genderString == "male")
                    ProfileEditResponse.Gender.MALE
                else if (genderString == "female")
                    ProfileEditResponse.Gender.FEMALE
                else ProfileEditResponse.Gender.OTHER
                val numberPicker = layout.findViewById<NumberPicker>(R.id.profile_edit_picker_number).apply {
                    visibility = View.VISIBLE
                    displayedValues = options!!
                    minValue = 0
                    maxValue = options!!.size - 1
                    // The preselected index is the enum ordinal, so options must follow the Gender
                    // declaration order and have more entries than that ordinal.
                    value = gender.ordinal
                }
            }
            layout.findViewById<Button>(R.id.profile_edit_picker_dismiss)
                    .setOnClickListener(PickerDismissClickListener(dialog))
            layout.findViewById<Button>(R.id.profile_edit_picker_confirm)
                    .setOnClickListener(PickerBuilderConfirmClickListener(this, dialog))
            return dialog
        }
    }

    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.inner_dialog_fragment_profile_edit_picker, null)
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(layout)
    /**
     * Stays null until show runs, so dismiss before show has no effect.
     */
    private var dialog: AlertDialog? = null
    /**
     * Each call creates a new AlertDialog from the same builder and keeps only the newest one, so
     * dismiss closes just the last dialog shown. The window is made transparent and its width is
     * fixed at 264dp converted to pixels, while its height wraps the content.
     */
    fun show(): AlertDialog = builder.show().also {
        it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.window!!.setLayout(CalculateUtils.dp2px(264f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog = it
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
