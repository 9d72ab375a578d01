/*
 * Opens the bottom sheet for one review. Each click creates a new ReviewBottomSheetDialog for the
 * review and its list position, stores it on the activity, and shows it through the fragment
 * manager with the tag "reviewBottom".
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel

class ReviewBottomSheetClickListener internal constructor(private val themeInfoActivity: ThemeInfoActivity,
                                                          private val reviewViewModel: ReviewViewModel,
                                                          private val position: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        val reviewBottomSheet = ReviewBottomSheetDialog(reviewViewModel, position)
        themeInfoActivity.reviewBottomSheet = reviewBottomSheet
        reviewBottomSheet.show(themeInfoActivity.supportFragmentManager, "reviewBottom")
    }


}
