/*
 * Forwards page scroll and selection events from a ViewPager2 to the indicator in an event preview
 * banner binding, so the indicator follows the pager's current page and drag offset.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.viewpager2.widget.ViewPager2
import kr.pelnolia.playkeyboard.databinding.ItemEventInfoPreviewBannerBinding

class BannerPageChangeListener(private val binding: ItemEventInfoPreviewBannerBinding) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        binding.indicator.onPageScrolled(
            position,
            positionOffset,
            positionOffsetPixels
        )
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Selection is forwarded separately from scrolling, so the indicator receives both kinds
        // of callback.
        binding.indicator.onPageSelected(position)
    }

}
