/*
 * Validates the birth date and gender entered on UpdateAgeGenderFragment2 and either shows an
 * alert or asks for confirmation. The checks run in the order year, month, day, gender, and only
 * the first failure is reported.
 */
package app.setting.profile.agegender.click

import android.view.View
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment2

internal class AgeGenderSubmitClickListener(private val fragment: UpdateAgeGenderFragment2) : View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.run {
            binding?: return
            val binding = binding ?: return
            try {
                // The fields map third to year, second to month and first to day. An empty or
                // non-numeric field throws NumberFormatException, which is caught below to show
                // the generic input alert.
                val year = binding.thirdField.text.toString().toInt()
                val month = binding.secondField.text.toString().toInt()
                val day = binding.firstField.text.toString().toInt()

                // Years outside 1900 through maxBirthYear get a dialog naming both bounds, so
                // entering 1899 shows the message formatted with 1900 and the maximum year.
                if (year !in 1900..UpdateAgeGenderFragment2.maxBirthYear) {
                    val message = getString(R.string.setting_update_age_gender_alert_1, 1900, UpdateAgeGenderFragment2.maxBirthYear)
                    val builder = SimpleDialog.Builder(requireContext())
                    builder.setMessage(message)
                    builder.setLeftButton2(kr.pelnolia.keyboardsdk.R.string.btn_ok, true, DismissDialogAction)
                    builder.build().show(true)
                } else if (month !in UpdateAgeGenderFragment2.monthRange) {
                    errorAlert(R.string.setting_update_age_gender_alert_2)
                } else if (day !in UpdateAgeGenderFragment2.dayRange) {
                    errorAlert(R.string.setting_update_age_gender_alert_3)
                } else if (binding.agePicker.value == 0) {
                    errorAlert(R.string.setting_gender_alert)
                } else {
                    val genderLabel = genderLabels[binding.agePicker.value]
                    val gender = UpdateAgeGenderFragment2.genderOptions[binding.agePicker.value] ?: ""
                    confirmAlert(year, month, day, genderLabel, gender)
                }
            } catch (e: NumberFormatException) {
                errorAlert(R.string.setting_update_age_gender_alert_4)
            }
        }
    }
}
