/*
 * Binds the event preview banner row. It sets up a BannerViewPager with an
 * EventPreviewBannerAdapter, ties the pager to the activity lifecycle, and sends page changes to
 * the indicator through BannerPageChangeListener. The indicator is sized to the image count. It
 * also attaches share and creator-search click listeners. Finally it stores the banner image and
 * pager in the activity fields that ThemeTitleBindListener also writes, so the row bound last
 * decides them.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View
import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Holder
import com.zhpan.bannerview.BannerViewPager
import app.store.themeinfo.callback.SearchBannerClickListener
import app.store.themeinfo.callback.ThemeInfoShareClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemEventInfoPreviewBannerBinding
import kr.pelnolia.playkeyboard.store.eventinfo.adapter.EventPreviewBannerAdapter
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class EventBannerBindListener(private val activity: ThemeInfoActivity) : (Holder<ViewDataBinding>) -> Unit {

    override fun invoke(holder: Holder<ViewDataBinding>) {
        val binding = holder.binding as ItemEventInfoPreviewBannerBinding
        // A missing view model or image list returns early, so the pager, the indicator and the
        // activity references are left untouched.
        val eventTitle = binding.viewModel ?: return
        val imageList = eventTitle.imageList ?: return

        val bannerPager = holder.itemView.findViewById<BannerViewPager<*, *>>(R.id.bannerPager)
        bannerPager.setAdapter(EventPreviewBannerAdapter(activity.themeData.themeId, true))

        //activity의 lifecycle에 viewPager 추가
        activity.lifecycle.addObserver(bannerPager)

        //pager의 인덱스 변화 관찰하는 리스너 설정
        bannerPager.registerOnPageChangeCallback(BannerPageChangeListener(binding))

        //이미지 목록 설정
        bannerPager.create(imageList)

        binding.indicator.apply {
            //indicator 설정
            val size = CalculateUtils.dp2px(7f)
            // Both width arguments get the same value, 7dp converted to pixels.
            setSliderWidth(size, size)

            //indicator의 목록 개수 지정
            setPageSize(imageList.size)
            //indicator reset
            notifyDataChanged()
        }

        //배너 클릭 리스너
        binding.bannerImage.setOnClickListener(ThemeInfoShareClickListener(activity))

        //제작자 이름이 있을 때만 표시
        if (eventTitle.creatorName.isNotEmpty()) {
            // titleText is only made visible here, so an empty creator name leaves it at its
            // layout default.
            binding.titleText.setVisibility(View.VISIBLE)
            binding.titleText.setOnClickListener(
                SearchBannerClickListener(
                    activity,
                    binding
                )
            )
        }

        //activity에 뷰 참조 저장
        activity.balloonAnchorView = binding.bannerImage
        activity.themeCardView = binding.bannerPager
    }
}
