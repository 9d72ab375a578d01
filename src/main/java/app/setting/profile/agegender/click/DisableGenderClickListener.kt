/*
 * Emits false on the fragment's ageSelectionSubject when clicked, the counterpart of
 * EnableGenderClickListener.
 */
package app.setting.profile.agegender.click

import android.view.View
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment1

internal class  DisableGenderClickListener(private val fragment: UpdateAgeGenderFragment1): View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.ageSelectionSubject.onNext(false)
    }
}
