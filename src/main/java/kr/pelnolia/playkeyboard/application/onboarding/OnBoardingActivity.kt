/*
 * Hosts the onboarding pager and changes the surrounding chrome to match the selected page.
 * pageImages holds one entry per page: an Int entry is a drawable id, and any other entry marks
 * the theme page. The page-change callback registered in onCreate reads that entry to set the
 * visibility of the title, description, side images, dots and next button, and logs one analytics
 * event per page kind. initView attaches the click listeners and starts the network load of
 * curated themes, whose result goes to ThemeLoadConsumer on the main thread. Any touch hides the
 * animated hand hint that the theme page shows.
 */
package kr.pelnolia.playkeyboard.application.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.ui.LawClickListener
import app.onboarding.ui.NextPageClickListener
import app.onboarding.ui.OnBoardingErrorConsumer
import app.onboarding.ui.ThemeLoadConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.onboarding.viewmodel.NUXBundleThemeListViewModel
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivityOnBoardingBinding

class OnBoardingActivity : BaseBindActivity<ActivityOnBoardingBinding>(R.layout.activity_on_boarding) {

    /**
     * Filled outside this class; position in this list matches pager position, so an index with no
     * entry leaves the page chrome as it was.
     */
    val pageImages = arrayListOf<Any>()

    /**
     * Lazy because binding is only usable once the activity has its view; the hand hint on the
     * last page plays this animation.
     */
    private val handAnimation by lazy {
        AnimationUtils.loadAnimation(binding.nextButton.context, R.anim.swipe_right)
    }

    /**
     * Lazy so onCreate and onDestroy register and unregister the same callback object.
     */
    val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.vpOnBoarding.setCurrentItem(position, true)
                // The title shows only on page 0; the non-Int branch below hides it fully with
                // GONE.
                binding.titleText.visibility =
                    if (position == 0) View.VISIBLE else View.INVISIBLE

                val file = pageImages.getOrNull(position) ?: return
                // Reset before the branches so that only the first two image pages end with the
                // right image visible.
                binding.rightImage.visibility = View.GONE

                // Example: an entry equal to R.drawable.onboarding_3 shows description 2 and logs
                // USER_NUX_ONBOARDING2, while an unlisted drawable falls to the else branch and
                // logs ONBOARDING3.
                when (file) {
                    is Int -> {
                        when (file) {
                            R.drawable.onboarding_1, R.drawable.onboarding_2 -> {
                                binding.rightImage.visibility = View.VISIBLE
                                binding.descriptionText.visibility = View.GONE
                                ActionNUXAnalytics.logEvent("USER_NUX_ONBOARDING1")  // Analytics
                            }
                            R.drawable.onboarding_3, R.drawable.onboarding_3_1 -> {
                                binding.rightImage.visibility = View.GONE
                                binding.descriptionText.visibility = View.VISIBLE
                                binding.descriptionText.text = getString(R.string.on_boarding_description_2)
                                ActionNUXAnalytics.logEvent("USER_NUX_ONBOARDING2")  // Analytics
                            }
                            else -> {
                                binding.rightImage.visibility = View.GONE
                                binding.descriptionText.visibility = View.VISIBLE
                                binding.descriptionText.text = getString(R.string.on_boarding_description_3)
                                ActionNUXAnalytics.logEvent("USER_NUX_ONBOARDING3")  // Analytics
                            }
                        }
                    }
                    else -> {
                        binding.descriptionText.text = getString(R.string.on_boarding_description_4)
                        binding.leftImage.visibility = View.VISIBLE
                        binding.leftImage.startAnimation(handAnimation)
                        binding.titleText.visibility = View.GONE
                        binding.dotsIndicator.visibility = View.GONE
                        binding.nextButton.visibility = View.GONE
                        // Stops swiping, so once the next button is gone the user cannot leave
                        // this page by gesture.
                        binding.vpOnBoarding.isUserInputEnabled = false
                        ActionNUXAnalytics.logEvent("USER_NUX_ONBOARDING4")  // Analytics
                    }
                }
            }
        }
    }

    /**
     * Runs before any child view sees the touch, so the first tap anywhere removes the hint and is
     * then still dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        "dispatch touch! " + (binding.leftImage.visibility == View.VISIBLE)
        if (binding.leftImage.visibility == View.VISIBLE) {
            binding.leftImage.clearAnimation() // 핑거식 안녕
            binding.leftImage.visibility = View.GONE
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vpOnBoarding.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vpOnBoarding.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Both click listeners get the activity itself, so they can reach its binding and state.
     */
    override fun initView() {
        binding.titleText.setOnClickListener(LawClickListener(this))
        binding.nextButton.setOnClickListener(NextPageClickListener(this))

        // 번들 테마
        val disposable = RxNetworkHelper.getClient().getOnboardingCurationThemes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ThemeLoadConsumer(this), OnBoardingErrorConsumer(this))
        // Kept in the base class's autoDisposable rather than in a local field.
        autoDisposable.add(disposable)
    }

    override fun getToolbarId(): Int = 0

    /**
     * Theme view models kept on the activity, separate from pageImages.
     */
    val themeBundles = arrayListOf<NUXBundleThemeListViewModel>()

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
