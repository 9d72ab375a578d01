/*
 * Moves the onboarding pager forward one page, with smooth scrolling, on each click.
 */
package app.onboarding.ui

import android.view.View
import kr.pelnolia.playkeyboard.application.onboarding.OnBoardingActivity

class NextPageClickListener(private val activity: OnBoardingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply {
            // Index 3 is the last page this allows, so a click there does nothing; from page 2 it
            // moves to page 3.
            if (binding.vpOnBoarding.currentItem < 3) {
                binding.vpOnBoarding.setCurrentItem(binding.vpOnBoarding.currentItem + 1, true)
            }
        }
    }
}
