/*
 * Toggles a review notice row between expanded and collapsed. Each click flips isExpanded on the
 * view model and then makes the row match it: expanded shows the notice container with an up
 * chevron, and collapsed hides it with View.GONE and a down chevron.
 */
package app.store.themeinfo.callback

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentNoticeBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel

class ReviewNoticeToggleClickListener constructor(private val reviewNotice: ReviewNoticeViewModel, private val holder: Holder<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        reviewNotice.isExpanded = !reviewNotice.isExpanded
        if (reviewNotice.isExpanded) {
            (holder.binding as ItemThemeInfoCommentNoticeBinding).iconImage.setImageResource(R.drawable.ic_chevron_up)
            holder.binding.noticeContainer.setVisibility(View.VISIBLE)
        } else {
            (holder.binding as ItemThemeInfoCommentNoticeBinding).iconImage.setImageResource(R.drawable.ic_chevron_down)
            holder.binding.noticeContainer.setVisibility(View.GONE)
        }
    }
}
