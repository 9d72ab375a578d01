/*
 * Shows the first profile step: the user's display name, a circular image and two buttons whose
 * listeners receive this fragment. The hosting activity listens on ageSelectionSubject, so a
 * selection reaches it only if that subscription already exists when the value is emitted.
 */
package kr.pelnolia.playkeyboard.setting.profile.fragment

import app.setting.profile.agegender.click.DisableGenderClickListener
import app.setting.profile.agegender.click.EnableGenderClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import io.reactivex.subjects.PublishSubject
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentSettingUpdateAgeGender1Binding
import kr.pelnolia.playkeyboard.util.UserUtil

class UpdateAgeGenderFragment1 :
    BaseBindFragment<FragmentSettingUpdateAgeGender1Binding>(R.layout.fragment_setting_update_age_gender_1) {

    override fun getScreenName(): String = "UpdateAgeGenderFragment1"

    /**
     * A PublishSubject replays nothing, so a subscriber gets only the values emitted after it
     * subscribes.
     */
    val ageSelectionSubject: PublishSubject<Boolean> by lazy { PublishSubject.create() }

    companion object {
        const val defaultValue = 0
    }

    override fun initView() {
        // With no binding, the whole view setup is skipped.
        val binding = binding ?: return

        binding.setAgeGenderText(UserUtil.getDisplayUserName(requireContext()))
        val userProfile = UserUtil.userProfile
        Glide
            .with(this)
            .load(userProfile.country)
            .apply(
                RequestOptions.circleCropTransform()
            )
            .signature(ObjectKey(System.currentTimeMillis().toString()))
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.shape_oval_field_light_gray)
            .error(R.drawable.shape_oval_field_light_gray)
            .into(binding.iconImage)

        binding.cancelButton.setOnClickListener(EnableGenderClickListener(this))
        binding.confirmButton.setOnClickListener(DisableGenderClickListener(this))
    }
}
