/*
 * Shows one onboarding image page by having Glide load the drawable resource id passed under the
 * "img" argument into the bound image view.
 */
package kr.pelnolia.playkeyboard.application.onboarding

import com.bumptech.glide.Glide
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentImageOnBoardingBinding

class ImageOnBoardingFragment : BaseBindFragment<FragmentImageOnBoardingBinding>(R.layout.fragment_image_on_boarding) {
    override fun getScreenName(): String = "ImageOnBoardingFragment"

    override fun initView() {
        // Returns early only when arguments is null; a Bundle without "img" still yields getInt's
        // default of 0.
        val imgInt = arguments?.getInt("img") ?: return
        binding?.let {
            Glide.with(this)
                .load(imgInt)
                .into(it.imageView)
        }
    }
}
