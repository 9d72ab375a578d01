/*
 * Click handler that expands or collapses a notice item: it flips the bound view model's
 * isExpanded flag, then shows the container with an up arrow or hides it with a down arrow.
 */
package app.eventinfo.rx

import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentNoticeBinding

class NoticeToggleClickListener(private val binding: ItemThemeInfoCommentNoticeBinding) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding.viewModel!!.isExpanded = !binding.viewModel!!.isExpanded
        if (binding.viewModel!!.isExpanded) {
            binding.iconImage.setImageResource(R.drawable.ic_arrow_top_44)
            binding.noticeContainer.visibility = View.VISIBLE
        } else {
            binding.iconImage.setImageResource(R.drawable.ic_arrow_bottom_44)
            binding.noticeContainer.visibility = View.GONE
        }
    }
}
