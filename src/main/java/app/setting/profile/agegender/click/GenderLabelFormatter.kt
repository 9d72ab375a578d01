/*
 * Formats a picker value as the fragment's genderLabels entry at that index, so the picker range
 * must stay within that list.
 */
package app.setting.profile.agegender.click

import android.widget.NumberPicker
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment2

internal class GenderLabelFormatter (private val fragment: UpdateAgeGenderFragment2): NumberPicker.Formatter {
    override fun format(value: Int): String {
        return fragment.genderLabels[value]
    }
}
