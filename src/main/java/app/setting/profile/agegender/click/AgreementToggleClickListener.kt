/*
 * On click, pushes the agreement state to the fragment's subject: false whenever the notification
 * popup preference is set, otherwise the checkbox's checked state.
 */
package app.setting.profile.agegender.click

import android.view.View
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment3

internal class AgreementToggleClickListener(private val fragment: UpdateAgeGenderFragment3): View.OnClickListener{

    override fun onClick(v: View?) {
        if(fragment.preference.value.isNotificationPopup){
            fragment.subject.onNext(false)
        } else {
            fragment.subject.onNext(fragment.binding!!.checkBox.isChecked)
        }
    }
}
