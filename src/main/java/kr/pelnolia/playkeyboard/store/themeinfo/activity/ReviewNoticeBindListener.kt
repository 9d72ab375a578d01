/*
 * Binds the review notice row. It finds the first ReviewNoticeViewModel in the activity's review
 * items and makes the row's content container toggle it through ReviewNoticeToggleClickListener.
 * If there is no such item, no click listener is set.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Holder
import app.store.themeinfo.callback.ReviewNoticeToggleClickListener
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentNoticeBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel

class ReviewNoticeBindListener(private val activity: ThemeInfoActivity) : (Holder<ViewDataBinding>) -> Unit {
    override fun invoke(holder: Holder<ViewDataBinding>) {
        activity.reviewItems.filterIsInstance<ReviewNoticeViewModel>().firstOrNull()?.let { noticeVm ->
            (holder.binding as ItemThemeInfoCommentNoticeBinding).contentContainer
                .setOnClickListener(ReviewNoticeToggleClickListener(noticeVm, holder))
        }
    }
}
