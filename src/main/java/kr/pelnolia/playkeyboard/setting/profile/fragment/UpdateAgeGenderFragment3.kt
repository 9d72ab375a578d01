/*
 * Shows the display user name and a hidden flag taken from the notification-popup preference in
 * the bound layout, and gives the button an agreement-toggle listener that receives this fragment.
 * The preference is created lazily on first use, so it needs an attached context at that point.
 */
package kr.pelnolia.playkeyboard.setting.profile.fragment

import app.setting.profile.agegender.click.AgreementToggleClickListener
import io.reactivex.subjects.PublishSubject
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentSettingUpdateAgeGender3Binding
import kr.pelnolia.playkeyboard.util.UserUtil

class UpdateAgeGenderFragment3 : BaseBindFragment<FragmentSettingUpdateAgeGender3Binding>(R.layout.fragment_setting_update_age_gender_3) {
    override fun getScreenName(): String {
        return tag
    }

    @JvmField
    val tag = "UpdateAgeGenderFragment3"

    companion object {
        const val defaultIndex = 0
    }

    @JvmField
    val subject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    @JvmField
    val preference: Lazy<ApplicationPreference> = lazy { ApplicationPreference.getInstance(requireContext()) }

    override fun initView() {
        // Without a binding nothing is set up, so the button keeps no click listener.
        if (binding == null) {
            return
        }
        binding?.setText(UserUtil.getDisplayUserName(requireContext()))
        binding?.setHidden(preference.value.isNotificationPopup)
        binding?.button?.setOnClickListener(AgreementToggleClickListener(this))
    }
}
