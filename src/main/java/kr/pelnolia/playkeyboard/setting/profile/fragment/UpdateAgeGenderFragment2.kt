/*
 * Shows the second profile step: a picker over gender labels and a save button, with dialogs that
 * confirm the choice or show an error. Confirming packs the date into a compact string and
 * publishes it with the gender through birthGenderSubject to the hosting activity.
 */
package kr.pelnolia.playkeyboard.setting.profile.fragment

import app.setting.profile.agegender.click.AgeGenderSubmitClickListener
import app.setting.profile.agegender.click.GenderLabelFormatter
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.FragmentSettingUpdateAgeGender2Binding

class UpdateAgeGenderFragment2 :
    BaseBindFragment<FragmentSettingUpdateAgeGender2Binding>(R.layout.fragment_setting_update_age_gender_2) {

    override fun getScreenName(): String = "UpdateAgeGenderFragment2"

    val birthGenderSubject: PublishSubject<UserBirthGender> by lazy { PublishSubject.create() }

    val genderLabels: Array<String> by lazy {
        resources.getStringArray(R.array.gender_flags)
    }

    companion object {
        /**
         * The current year minus 14, read once when the companion is first loaded, so it stays
         * fixed for the life of the process.
         */
        val maxBirthYear = Calendar.getInstance().get(Calendar.YEAR) - 14
        val monthRange = IntRange(1, 12)
        val dayRange = IntRange(1, 31)

        /**
         * Index 0 holds null, an option that carries no gender value.
         */
        val genderOptions: List<String?> = listOf(null, "male", "female")
    }

    /**
     * The title shows the formatted date and the gender label. Only the confirm button publishes;
     * cancel just closes the dialog.
     */
    fun confirmAlert(year: Int, month: Int, day: Int, genderLabel: String, gender: String) {
        SimpleDialog.Builder(
            requireContext()
        )
            .apply {
                setTitleWithDefaults(
                    getString(
                        R.string.detail_gender_age,
                        PlayTimeParser.formatDate(year, month, day),
                        genderLabel
                    )
                )
                setMessage(R.string.detail_setting_age_guide_3)
                setRightButton(
                    kr.pelnolia.keyboardsdk.R.string.btn_ok,
                    true
                ) {
                    // Birth date as yyyyMMdd
                    val birth = "%d%02d%02d".format(year, month, day)
                    birthGenderSubject.onNext(UserBirthGender(birth, gender))
                    it.dismiss()
                }
                setLeftButton(
                    R.string.btn_cancel,
                    false
                ) {
                    it.dismiss()
                }
            }
            .build()
            .show(true)
    }

    /**
     * message is a string resource id. The dialog has a single button, which closes it.
     */
    fun errorAlert(message: Int) {
        SimpleDialog.Builder(
            requireContext()
        )
            .apply {
                setMessage(message)
                setLeftButton(kr.pelnolia.keyboardsdk.R.string.btn_ok, true) {
                    it.dismiss()
                }
            }
            .build()
            .show(true)
    }

    override fun initView() {
        val binding = binding ?: return

        binding.agePicker.apply {
            setFormatter(GenderLabelFormatter(this@UpdateAgeGenderFragment2))
            minValue = 0
            // Picker values are label indexes, so three labels give values 0 to 2.
            maxValue = genderLabels.size - 1
        }

        binding.saveButton.setOnClickListener(AgeGenderSubmitClickListener(this))
    }

    /**
     * Pairs the packed birth string with the gender value, so the subject emits both as one item.
     */
    data class UserBirthGender(val birth: String, val gender: String)
}
