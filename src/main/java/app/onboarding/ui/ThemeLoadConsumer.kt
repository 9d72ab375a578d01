/*
 * Builds the onboarding pager from a theme list response. On success, it wraps each theme in a
 * list view model and appends four pages: three language-specific images and then the theme list
 * itself. It then attaches a new adapter and the dots indicator. Otherwise, the error body goes to
 * the activity's error display.
 */
package app.onboarding.ui

import io.reactivex.functions.Consumer
import java.util.Locale
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.onboarding.OnBoardingActivity
import kr.pelnolia.playkeyboard.application.onboarding.OnBoardingViewPagerAdapter
import kr.pelnolia.playkeyboard.application.onboarding.viewmodel.NUXBundleThemeListViewModel
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeResponse
import retrofit2.Response

class ThemeLoadConsumer(private val activity: OnBoardingActivity) :
    Consumer<Response<ThemeResponse>> {
    override fun accept(t: Response<ThemeResponse>) {
        activity.apply {
            val response = t

            // A successful response whose body or theme list is null also takes the error branch.
            if (response.isSuccessful &&
                response.body()?.listTheme != null
            ) {
                response.body()?.listTheme?.let {
                    themeBundles.addAll(
                        it.map {
                            NUXBundleThemeListViewModel(it)
                        }
                    )

                    // Only the language code ko selects the Korean images; every other language
                    // gets the English set.
                    val deviceLang = Locale.getDefault().language
                    // The fourth entry is the theme list itself rather than a drawable id, so the
                    // page list holds mixed types.
                    pageImages.addAll(
                        when (deviceLang.lowercase()) {
                            "ko" -> listOf(
                                R.drawable.ic_onboarding_first,
                                R.drawable.ic_onboarding_second,
                                R.drawable.ic_onboarding_third,
                                it
                            ).toMutableList()
                            else -> listOf(
                                R.drawable.ic_onboarding_first_en,
                                R.drawable.ic_onboarding_second_en,
                                R.drawable.ic_onboarding_third_en,
                                it
                            ).toMutableList()
                        }
                    )

                    binding.vpOnBoarding.adapter = OnBoardingViewPagerAdapter(activity, pageImages)
                    binding.vpOnBoarding.adapter?.notifyDataSetChanged()
                    // The indicator is bound after the adapter is set, so it sees the final page
                    // count.
                    binding.dotsIndicator.setViewPager2(binding.vpOnBoarding)
                }
            } else {
                showErrorResponse(response.errorBody())
            }
        }
    }
}
