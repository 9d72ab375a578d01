/*
 * On click, opens LawActivity from the onboarding activity with a plain explicit intent that has
 * no extras or flags.
 */
package app.onboarding.ui

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.application.onboarding.OnBoardingActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.LawActivity

class LawClickListener(private val activity: OnBoardingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(activity, LawActivity::class.java)
        )
    }
}
